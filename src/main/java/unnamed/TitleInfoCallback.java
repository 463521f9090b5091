/*
 * Response callback that caches splash entries. On a non-null response with code 0 it logs the
 * payload and parses the string data with fastjson as a JSON array of RespSplashData. The parsed
 * list goes to SplashManager.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RespSplashData;

import java.util.List;

public class TitleInfoCallback implements ResponseCallback {
    final NorbenexActivity activity;

    public TitleInfoCallback(NorbenexActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        if (result != null && result.getRespCode() == 0) {
            Logger.info("NorbenexActivity", "onGetTitleInfoResult | success. data=" + result.getStrData());
            String titleDatas = result.getStrData();
            // Null or empty data, and a null parse result, leave the cache untouched.
            if (!TextUtils.isEmpty(titleDatas)) {
                List<RespSplashData> titles = JSON.parseArray(titleDatas, RespSplashData.class);
                if (titles != null) {
                    SplashManager.getInstance().cacheSplashList(titles);
                }
            }
        }
        // 0 is returned for every response, success or not.
        return 0;
    }
}
