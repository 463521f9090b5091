/*
 * Runnable that handles the server reply to accepting a friend request on the new-friend screen.
 * On response code 0 it parses the payload, stores the friend through UserManager with the reply's
 * update time, marks that friend as added in the screen's adapter and posts a ToggleState event. A
 * failed parse, a failed local store or a nonzero code each end in a failure message instead.
 */
package unnamed;

import com.norbenex.client.business.friend.NewFriendActivity;
import com.norbenex.client.business.friend.metadata.FriendParse;
import com.norbenex.client.business.friend.metadata.JAcceptFriend;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.RespMsg;

import de.greenrobot.event.EventBus;

public class AcceptFriendTask implements Runnable {

    final NewFriendActivity activity;
    final RespMsg response;

    public AcceptFriendTask(NewFriendActivity activity, RespMsg result) {
        this.activity = activity;
        this.response = result;
    }

    @Override
    public void run() {
        int code = response.getRespCode();
        if (code == 0) {
            JAcceptFriend acceptResult = FriendParse.parseAddFriend(response
                    .getStrData());
            // A null parse result means the payload could not be read, so nothing is stored and no
            // row is marked.
            if (acceptResult == null) {
                NewFriendActivity.showMessage(activity, "添加好友失败");
                return;
            }
            FriendInfo friendInfo = JAcceptFriend
                    .copyFriendInfo(acceptResult);
            final boolean added = UserManager.peekInstance().addFriend(
                    friendInfo, acceptResult.getUpdateTime());
            // When added is false the adapter row is left unmarked and only a notice is shown.
            if (added) {
                NewFriendActivity.getNewFriendAdapter(activity).markAdded(acceptResult.getFriend().getFriendId());

                EventBus.getDefault().post(new ToggleState());
                NewFriendActivity.showMessage(activity, "添加好友成功");
            } else {
                Logger.info(NewFriendActivity.class.getSimpleName(), "好友本地缓存失败");
                NewFriendActivity.showNotice(activity, "添加好友失败");
            }
        } else { // onResult请求失败
            Logger.info(NewFriendActivity.class.getSimpleName(), "添加好友失败：net code :" + code);
            NewFriendActivity.showHint(activity, "添加好友失败");
        }
    }

}
