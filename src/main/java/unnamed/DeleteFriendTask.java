/*
 * Runnable that applies the server reply to deleting a friend from the profile screen. On code 0
 * it parses the delete result and checks that its friend id matches the user being shown. On a
 * match it stores the friend through UserManager with the reply's update time. If that succeeds,
 * it posts a FriendItem with status 4 and a ToggleState event, shows success and closes the
 * screen. Any other outcome shows a failure message.
 */
package unnamed;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.friend.metadata.DeleteFriendResult;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.metadata.RespMsg;

import de.greenrobot.event.EventBus;

public class DeleteFriendTask implements Runnable {

    final FriendInfoActivity activity;
    final RespMsg response;

    public DeleteFriendTask(FriendInfoActivity activity, RespMsg result) {
        this.activity = activity;
        this.response = result;
    }

    @Override
    public void run() {
        int code = response.getRespCode();
        FriendInfoActivity.callHideProgress(activity);
        if (code == 0) {
            DeleteFriendResult deleteResult = FriendParse
                    .parseDeleteFriendResult(response.getStrData());
            boolean hasDeleted = false;
            // A reply for a different friend id counts as a failure, and the shown friend's status
            // and local data stay untouched.
            if (deleteResult.getFriendId() == FriendInfoActivity.getFriendUser(activity).getId()) {
                // no longer friends: the local list drops him
                FriendInfoActivity.getFriendInfo(activity).setFriendStatus(0);
                hasDeleted = UserManager.peekInstance().updateFriend(
                        FriendInfoActivity.getFriendInfo(activity), deleteResult
                                .getUpdateTime());
                if (hasDeleted) {
                    FriendItem item = new FriendItem();
                    item.setGroupIndex(FriendInfoActivity.getFriendUser(activity).getId());
                    item.setStatus(4);
                    EventBus.getDefault().post(item);
                    FriendInfoActivity.showMessage(activity, "删除好友成功!");
                    EventBus.getDefault().post(new ToggleState());
                    // The screen closes only after a successful local update; on failure it stays
                    // open.
                    activity.finish();
                } else {
                    FriendInfoActivity.showMessage(activity, "删除好友失败!");
                }
            } else {
                FriendInfoActivity.showMessage(activity, "删除好友失败!");
            }
        } else { // onResult请求失败
            FriendInfoActivity.showMessage(activity, "删除好友失败!");
        }
    }

}
