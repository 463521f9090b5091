/*
 * Response callback for the home page sync request. On code 0 it logs the payload, parses it with
 * HomePageParser and passes the code and info to callUpdateHomePageOnUi. On any other code it logs
 * the error and passes null info instead. It returns 0 in both cases.
 */
package unnamed;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.HomePageInfo;
import com.norbenex.client.metadata.RespMsg;

public class HomePageSyncCallback implements ResponseCallback {

    final FriendInfoActivity activity;

    public HomePageSyncCallback(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onResponse(RespMsg result) {
        int code = result.getRespCode();
        if (code == 0) {
            Logger.info(FriendInfoActivity.class.getSimpleName(), "sync homepage success. " + result.getStrData());
            HomePageInfo info = HomePageParser.parse(result.getStrData());
            FriendInfoActivity.callUpdateHomePageOnUi(activity, code, info);
        } else {
            Logger.error(FriendInfoActivity.class.getSimpleName(), "sync homepage failed! " + code);
            FriendInfoActivity.callUpdateHomePageOnUi(activity, code, null);
        }
        return 0;
    }

}
