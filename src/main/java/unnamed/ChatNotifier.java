/*
 * Decides how a new chat message is announced. Messages the chat manager marks as silent are
 * ignored. Others get a notification whose second argument is true only when the app is in the
 * foreground, followed by vibration and tone.
 */
package unnamed;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EasyUtils;
import com.norbenex.client.business.im.model.HXNotifier;

class ChatNotifier extends HXNotifier {
    final ChatSdkHelper helper;

    ChatNotifier(ChatSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized void onNewMsg(final EMMessage message) {
        if(EMChatManager.getInstance().isSlientMessage(message)){
            return;
        }
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            Logger.debug(ChatSdkHelper.TAG, "app is running in backgroud");
            sendNotification(message, false);
        } else {
            sendNotification(message, true);
        }

        viberateAndPlayTone(message);
    }
}
