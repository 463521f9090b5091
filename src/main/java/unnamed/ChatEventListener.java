/*
 * Receives chat SDK notifier events and routes them by event type. New and offline messages first
 * store the sender's profile through the helper. The messages then either raise a system
 * notification when the helper has no registered listeners, or are handed on to those listeners.
 * Command messages become a broadcast whose receiver is registered lazily on first use, kept in a
 * field, and shows a toast. Delivery and read acknowledgements only set the message's flags.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.norbenex.client.R;

import java.util.List;

class ChatEventListener implements EMEventListener {
    final ChatSdkHelper helper;
    /**
     * Stays null until the first command message, which creates and registers it; later commands
     * reuse the same receiver.
     */
    private
    BroadcastReceiver cmdReceiver;

    ChatEventListener(ChatSdkHelper helper) {
        this.helper = helper;
        cmdReceiver = null;
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        EMMessage message = null;
        // Only events whose payload is a single message are cast here; offline events carry a
        // list, so message stays null for them.
        if (emNotifierEvent.getData() instanceof EMMessage) {
            message = (EMMessage) emNotifierEvent.getData();
            Logger.debug(ChatSdkHelper.TAG, "receive the event : " + emNotifierEvent.getEvent() + ",id : " + message.getMsgId());
        }

        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage: //普通消息
                // 保存环信聊天对象的用户信息
                helper.saveRobotUser(message);

                // 为环信消息弹出提示
                if (helper.listeners == null || helper.listeners.isEmpty()) {
                    ImManager2.getInstance().getNotifier().onNewMsg(message);
                } else {
                    ChatSdkHelper.forwardEvent(helper, emNotifierEvent);
                }
                break;
            case EventOfflineMessage: //离线消息
                List<EMMessage> offlineMessages = (List<EMMessage>)emNotifierEvent.getData();
                if (offlineMessages != null && !offlineMessages.isEmpty()) {
                    // Only the newest offline message updates the stored profile; for example,
                    // with three queued messages the one at index 2 is used.
                    EMMessage lastOfflineMessage = offlineMessages.get(offlineMessages.size() - 1);
                    // 保存离线消息中最后一条聊天对象的用户信息
                    helper.saveRobotUser(lastOfflineMessage);
                }

                if (helper.listeners == null || helper.listeners.isEmpty()) {
                    Logger.debug(ChatSdkHelper.TAG, "received offline messages");
                    ImManager2.getInstance().getNotifier().onNewMesg(offlineMessages);
                } else {
                    ChatSdkHelper.forwardEvent(helper, emNotifierEvent);
                }
                break;
            case EventNewCMDMessage: //透传消息
                Logger.debug(ChatSdkHelper.TAG, "收到透传消息");
                //获取消息body
                String action = ((CmdMessageBody)message.getBody()).action;//获取自定义action
                Logger.debug(ChatSdkHelper.TAG, String.format("透传消息：action:%s,message:%s", action, message.toString()));

                final String CMD_TOAST_BROADCAST = "easemob.demo.cmd.toast";
                IntentFilter cmdFilter = new IntentFilter(CMD_TOAST_BROADCAST);
                String CMD_TOAST_BROADCAST_PREFIX = helper.context.getString(R.string.receive_the_passthrough);
                // The receiver is registered once with the helper's context. Without this check,
                // every command message would register another receiver, and each broadcast would
                // toast once per registration.
                if(cmdReceiver == null) {
                    cmdReceiver = new CmdToastReceiver(this);
                    helper.context.registerReceiver(cmdReceiver, cmdFilter);
                }

                //发送自定义的cmd 消息
                Intent broadCastIntent = new Intent(CMD_TOAST_BROADCAST);
                // The toast text is the localized prefix string followed by the command's action.
                broadCastIntent.putExtra("cmd_value", CMD_TOAST_BROADCAST_PREFIX + action);
                helper.context.sendBroadcast(broadCastIntent, null);
                break;
            case EventDeliveryAck: //已发送回执消息
                message.setDelivered(true);
                break;
            case EventReadAck: //已读回执消息
                message.setAcked(true);
                break;
            default:
                break;
        }
    }
}
