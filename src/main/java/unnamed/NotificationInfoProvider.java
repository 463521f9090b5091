/*
 * Supplies notification content for chat messages to the notifier. The displayed text is the
 * sender's nickname plus a message digest. The launch intent opens ChatActivity with extras
 * describing the conversation. Title and latest text return null, and the small icon returns 0.
 */
package unnamed;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.im.model.HXNotifier;

import java.util.regex.Pattern;

class NotificationInfoProvider implements HXNotifier.HXNotificationInfoProvider {
    final ChatSdkHelper helper;

    NotificationInfoProvider(ChatSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getTitle(EMMessage message) {
        return null;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        return 0;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        String ticker = ChatMessageUtil.getMessageDigest(message, helper.context);
        if (message.getType() == EMMessage.Type.TXT) {
            // Emoji codes of the form [em:N:] with one or two digits are replaced by a fixed
            // placeholder label; for example, "hi [em:12:]" keeps "hi " and swaps the code.
            ticker = Pattern.compile("\\[em:[0-9]{1,2}:\\]").matcher(ticker).replaceAll("[表情]");
        }

        return helper.getNickname(message) + ": " + ticker;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        return null;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        Intent intent = new Intent(helper.context, ChatActivity.class);
        // While a video or voice call is flagged, the intent is returned with no extras at all.
        if (helper.isVideoCalling) {
            // 视频通话
            Logger.debug(ChatSdkHelper.TAG, "isVideoCalling 暂不处理视频通话");
        } else if (helper.isVoiceCalling) {
            // 语音通话
            Logger.debug(ChatSdkHelper.TAG, "isVideoCalling 暂不处理语音通话");
        } else {
            // 单聊、群聊
            EMMessage.ChatType chatType = message.getChatType();
            // The chatType extra is 1 for one-to-one chat, 2 for group chat and 3 for any other
            // type. One-to-one chats also carry the sender's id, nickname, icon and app user id,
            // while the others carry the recipient id as groupId.
            if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
                intent.putExtra("hx_user_id", message.getFrom());
                intent.putExtra("chatType", 1);
                intent.putExtra("user_nick", helper.getNickname(message));
                intent.putExtra("user_icon", helper.getUserIcon(message));
                intent.putExtra("app_user_id", helper.getAppUserId(message));
            } else { // 群聊信息
                // message.getTo()为群聊id
                intent.putExtra("groupId", message.getTo());
                if (chatType == EMMessage.ChatType.GroupChat) {
                    intent.putExtra("chatType", 2);
                } else {
                    intent.putExtra("chatType", 3);
                }

            }
        }
        return intent;
    }
}
