/*
 * Customises the chat SDK helper base class for this app. Setup registers a ChatEventListener and
 * a GroupChangeHandler with the chat manager, and the factory overrides supply the app's notifier,
 * notification text provider and data model. Incoming one-to-one messages lead to saveRobotUser,
 * which stores the sender's nickname, icon and app user id as JSON on the matching conversation.
 * While UI listeners are registered, events the listener receives come back through dispatchEvent
 * to each of them. Conflicting logins and removed accounts are both reported as a
 * ConnectionConflictEvent on the default EventBus.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.norbenex.client.business.im.model.DefaultHXSDKModel;
import com.norbenex.client.business.im.model.HXNotifier;
import com.norbenex.client.business.im.model.HXSDKModel;
import com.norbenex.client.business.im.model.RobotUser;
import com.norbenex.client.keyborad.SmileyParser;

import de.greenrobot.event.EventBus;

public class ChatSdkHelper extends ImManager2 {
    final static String TAG = ChatSdkHelper.class.getSimpleName();

    protected EMEventListener eventListener = null;
    private SmileyParser smileyParser;

    // gives ChatEventListener access to the private dispatchEvent
    static void forwardEvent(ChatSdkHelper helper, EMNotifierEvent event) {
        helper.dispatchEvent(event);
    }

    @Override
    public HXSDKModel getSdkModel() {
        return getDefaultModel();
    }

    /**
     * init helper
     */
    @Override
    protected void onInit() {
        super.onInit();
        smileyParser = new SmileyParser(context);
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        registerListeners();
    }

    public void saveRobotUser(EMMessage message) {
        if (message == null) {
            return;
        }

        // Only received one-to-one messages are used; sent messages and group messages leave the
        // stored profile unchanged.
        if (message.direct == EMMessage.Direct.RECEIVE && EMMessage.ChatType.Chat == message.getChatType()) {

            String hxUserId = message.getFrom();
            EMConversation conversation = EMChatManager.getInstance().getConversationByType(hxUserId,
                    EMConversation.EMConversationType.Chat);

            if (conversation != null) {
                String userIcon = getUserIcon(message);
                String userNick = getNickname(message);
                int appUserId = getAppUserId(message);

                // 如果获取不到 appUserId，或者用户昵称为空，就不需要更新用户信息
                if (0 == appUserId || TextUtils.isEmpty(userNick)) {
                    return;
                }

                RobotUser user = new RobotUser(hxUserId, userNick, userIcon, appUserId);
                if (conversation != null){
                    // The profile goes into the conversation's extra field, serialised to a JSON
                    // string with fastjson.
                    conversation.setExtField(JSON.toJSONString(user));
                }
            }
        }
    }

    private void dispatchEvent(EMNotifierEvent event) {
        try {
            // Listeners are called in list order, and a null entry is skipped.
            for (int i=0;i<listeners.size();i++) {
                ImEventListener ev = listeners.get(i);
                if (ev != null) {
                    ev.onEvent(event);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * set global listener
     */
    protected void registerListeners() {
        eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
        EMChatManager.getInstance().addGroupChangeListener(new GroupChangeHandler(this));
    }

    @Override
    protected HXNotifier.HXNotificationInfoProvider createInfoProvider() {
        return new NotificationInfoProvider(this);
    }

    @Override
    protected void onConnectionConflict() {
        Logger.debug(TAG, "hx onConnectionConflict");
        EventBus.getDefault().post(new ConnectionConflictEvent());
    }

    @Override
    protected void onAccountRemoved() {
        EventBus.getDefault().post(new ConnectionConflictEvent());
    }

    @Override
    protected HXSDKModel createSdkModel() {
        return new DefaultHXSDKModel(context);
    }

    @Override
    public HXNotifier createNotifier() {
        return new ChatNotifier(this);
    }

    public DefaultHXSDKModel getDefaultModel() {
        // The cast holds because createSdkModel returns a DefaultHXSDKModel; an override returning
        // another model type would fail here with ClassCastException.
        return (DefaultHXSDKModel) model;
    }

    /**
     * login
     */
    @Override
    public void login(EMCallBack callback) {
        // The caller's callback is wrapped, so the base login reports success and progress through
        // CallBackWrapper.
        super.login(new CallBackWrapper(this, callback));
    }
}
