/*
 * Runnable that shows the result of loading a friend's home page. A nonzero result code or a null
 * info both show the load-failure string resource. Only code 0 with non-null info reaches
 * callOnHomePageLoaded.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.HomePageInfo;

public class HomePageShowTask implements Runnable {

    final FriendInfoActivity activity;
    final int resultCode;
    final HomePageInfo info;

    public HomePageShowTask(FriendInfoActivity activity, int resultCode,
            HomePageInfo info) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.info = info;
    }

    @Override
    public void run() {
        if ((resultCode != 0) || (info == null)) {
            FriendInfoActivity.showMessage(activity, activity.getString(R.string.load_friend_detail_fail));
        } else {
            FriendInfoActivity.callOnHomePageLoaded(activity, info);
        }
    }
}
