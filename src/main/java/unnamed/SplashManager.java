/*
 * Caches splash entries as JSON strings in a string set and rotates through them. cacheSplashList
 * stores a fresh list, resets the rotation index and stamps the save time. isSplashExpired
 * compares that stamp with the clock, and getSplashData returns one entry per call and advances
 * the stored index. All state lives in the ChatGroupIconCache store under splashTime, splashIndex
 * and splashList.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.metadata.RespSplashData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * splash数据加载或缓存的管理类。
 */
public class SplashManager {
	private static SplashManager instance;

	/**
	 * Lazy single instance; the class keeps no state of its own.
	 */
	public static SplashManager getInstance() {
		if (instance == null) {
			instance = new SplashManager();
		}
		return instance;
	}

	public boolean isSplashExpired() {
		long updateTime = ChatGroupIconCache.getInstance().getLong("splashTime");
		// A zero stamp means nothing was cached yet, so it counts as expired.
		if (updateTime == 0) {
			return true;
		}
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - updateTime;
		// 过期时间设为24小时
		return diff >= 86400000;
	}

	public RespSplashData getSplashData() {
		RespSplashData data = null;
		List<RespSplashData> splashList = loadSplashList();
		if (splashList != null && !splashList.isEmpty()) {
			// Example: stored index 5 with 3 entries picks 5 % 3 = 2 and stores 3 for the next
			// call. Entries come from a hash set, so which entry sits at each index is not fixed.
			int index = (int) ChatGroupIconCache.getInstance().getLong("splashIndex") % splashList.size();
			ChatGroupIconCache.getInstance().putLong("splashIndex", (long) (index + 1));
			data = splashList.get(index);
		}
		return data;
	}

	public void cacheSplashList(List<RespSplashData> data) {
		if (data != null && !data.isEmpty()) {
			// Reset together with the time stamp, so a new list starts its rotation at the first
			// entry.
			ChatGroupIconCache.getInstance().putLong("splashIndex", 0L);
			ChatGroupIconCache.getInstance().putLong("splashTime", System.currentTimeMillis());
			SplashManager.saveSplashList(data);
		}
	}

	public static List<RespSplashData> loadSplashList() {
		List<RespSplashData> result = null;
		Set<String> set = new HashSet<String>();
		// The set is filled in place; if nothing is stored it stays empty and the method returns
		// null.
		ChatGroupIconCache.getInstance().getStringSet2("splashList", set);
		if (set != null && !set.isEmpty()) {
			result = new ArrayList<RespSplashData>(set.size());
			for (String json : set) {
				if (!TextUtils.isEmpty(json)) {
					RespSplashData data = new RespSplashData().setJsonStr(json);
					if (data != null) {
						result.add(data);
					}
				}
			}
			set.clear();
		}
		return result;
	}

	public static void saveSplashList(List<RespSplashData> data) {
		if (data != null && !data.isEmpty()) {
			Set<String> set = new HashSet<String>(data.size());
			for (RespSplashData oneData : data) {
				if (oneData != null) {
					String json = oneData.onGetJsonStr();
					if (!TextUtils.isEmpty(json)) {
						set.add(json);
					}
				}
			}
			ChatGroupIconCache.getInstance().putStringSet("splashList", set);
		}
	}

}
