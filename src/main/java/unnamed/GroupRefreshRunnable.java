/*
 * Fetches the group matching the chat activity's current target id, stores it in the local group
 * data, and posts a follow-up runnable to the UI thread through runOnUiThread, since run may
 * execute off the main thread.
 */
package unnamed;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.norbenex.client.business.chat.view.activity.ChatActivity;

/**
 * 刷新当前聊天会话组
 * 
 */
public class GroupRefreshRunnable implements Runnable {
final ChatActivity activity;
public GroupRefreshRunnable(ChatActivity chatActivity) {
	this.activity = chatActivity;
}
@Override
public void run() {
	try {
		EMGroup group = EMGroupManager.getInstance().getGroupFromServer(ChatActivity.getChatManager(activity).getToChatUsername());
		// 更新本地数据
		EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
		
		activity.runOnUiThread(new GroupRefreshSuccessRunnable(this));
	} catch (EaseMobException e) {
		
		// Only error code -1017 is handled, by deleting the local conversation and posting a
		// different UI runnable; other error codes are dropped.
		if(-1017 == e.getErrorCode())
		{
			//删除数据库中的聊天对话
			EMChatManager.getInstance().deleteConversation(ChatActivity.getChatManager(activity).getToChatUsername());
			
			activity.runOnUiThread(new GroupDeletedRunnable(this));
			
		}
	}
}
}
