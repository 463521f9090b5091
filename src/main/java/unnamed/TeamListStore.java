/*
 * Saves and loads the team list as a string set under the key teamList in ChatGroupIconCache, one
 * serialized string per team. ChatGroupIconCache must therefore be initialized with a context
 * first. Because a set is used, identical strings collapse into one and the original order is not
 * kept.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.metadata.TeamInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeamListStore {
	
	/** 加载群列表 */
	public static List<TeamInfo> loadTeams(){
		Set<String> set = new HashSet<String>();
		ChatGroupIconCache.getInstance().getStringSet2("teamList",set);
		List<TeamInfo> list = null;
		// When nothing is stored, the result is null, not an empty list.
		if(set != null && !set.isEmpty()){
			list = new ArrayList<TeamInfo>(set.size());
			TeamInfo teamInfo;
			for (String child : set) {
				if(!TextUtils.isEmpty(child)){
					teamInfo = new TeamInfo().setTeamHisJsonStr(child);
					if(teamInfo != null){
						list.add(teamInfo);
					}
				}
			}
			
			set.clear();
		}
		
		return list;
	}
	
	/** 保存群到本地磁盘 */
	public static void saveTeams(List<TeamInfo> teams) {
		// A null or empty list writes nothing, and putStringSet also skips an empty set, so the
		// previously saved teams remain.
		if (teams == null || teams.isEmpty()) {
			return;
		}
		
		Set<String> set = new HashSet<String>(teams.size());
		String teamHisJsonStr;
		for (TeamInfo teamInfo : teams) {
			if(teamInfo != null ){
				teamHisJsonStr = teamInfo.getTeamHisJsonStr();
				if(!TextUtils.isEmpty(teamHisJsonStr)){
					set.add(teamHisJsonStr);
				}
			}
		}
		
		ChatGroupIconCache.getInstance().putStringSet("teamList",set);
	}
}
