/*
 * Runnable that applies the server reply to an add-friend request made from the friend profile
 * screen. On response code 0 it parses the payload and stores the friend through UserManager with
 * the reply's update time. If that succeeds, it updates the profile's FriendInfo and posts two
 * EventBus events: a FriendItem with the user id and status 2, then a ToggleState. Every failure
 * path ends in a failure message.
 */
package unnamed;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.business.friend.metadata.JAcceptFriend;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

public class AddFriendResultTask implements Runnable {

    final FriendInfoActivity activity;
    final RespMsg response;

    public AddFriendResultTask(FriendInfoActivity activity, RespMsg result) {
        this.activity = activity;
        this.response = result;
    }

    @Override
    public void run() {
        // The progress indicator is hidden before any branch, so it is dismissed on success, on a
        // parse failure and on a network failure alike.
        FriendInfoActivity.callHideProgress(activity);
        int code = response.getRespCode();
        if (code == 0) {
            JAcceptFriend acceptResult = FriendParse.parseAddFriend(response
                    .getStrData());
            if (acceptResult == null) {
                FriendInfoActivity.showMessage(activity, "添加好友失败");
                return;
            }
            FriendInfo friendInfo = JAcceptFriend
                    .copyFriendInfo(acceptResult);

            final boolean added = UserManager.peekInstance().addFriend(
                    friendInfo, acceptResult.getUpdateTime());
            if (added) {
                FriendInfoActivity.getFriendInfo(activity).setFriendStatus(2);
                UserInfo userInfo = friendInfo.getUserInfo();
                // Only account and city are copied from the stored friend's user info onto the
                // profile being shown; its other fields keep their earlier values.
                FriendInfoActivity.getFriendInfo(activity).getUserInfo().setAccount(userInfo.getAccount());
                FriendInfoActivity.getFriendInfo(activity).getUserInfo().setCity(userInfo.getCity());
                FriendItem item = new FriendItem();
                item.setStatus(2);
                // The user id is carried in the group index field of the posted item.
                item.setGroupIndex(friendInfo.getUserInfo().getId());
                EventBus.getDefault().post(item);
                EventBus.getDefault().post(new ToggleState());
                FriendInfoActivity.showMessage(activity, "添加好友成功");
            } else {
                Logger.info(FriendInfoActivity.class.getSimpleName(), "好友本地缓存失败");
                FriendInfoActivity.showMessage(activity, "添加好友失败");
            }
        } else { // onResult请求失败
            Logger.info(FriendInfoActivity.class.getSimpleName(), "添加好友失败：net code :" + code);
            FriendInfoActivity.showMessage(activity, "添加好友失败");
        }
    }
}
