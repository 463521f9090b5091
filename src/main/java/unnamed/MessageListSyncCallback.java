/*
 * Handles the server's new-message reply by parsing the messages, saving them through the storage
 * delegate, reloading the manager's cache from storage and notifying listeners.
 */
package unnamed;

import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.SystemMessage;

import java.util.List;

/**
 * Receiver to receive sync data(the new messages) from server.
 */
class MessageListSyncCallback implements ResponseCallback {

	final SystemMessageManager manager;
	
	MessageListSyncCallback(SystemMessageManager manager) {
		this.manager = manager;
	}

	@Override
	public int onResponse(RespMsg rspMsg) {
		int code = rspMsg.getRespCode();
		if (code == 0) {
			Logger.info(this.manager.tag, "sync unread message success. " + rspMsg.getStrData());
			List<SystemMessage> msgList = PushMessageParser.parseUnreadMessages(rspMsg.getStrData());
			// A null or empty list, which includes unparsable data, ends here without saving or
			// notifying.
			if (msgList != null && !msgList.isEmpty()) {
                SystemMessageDelegate delegate = new DataHelperImpl().getSystemMessageDelegate();
				int result = delegate.saveMessageList(msgList);
				// Reload and notify happen only when the save returns 0, and listeners get just
				// the last element of msgList, not each message.
				if(result == 0){
					// reload messages to cache
					this.manager.loadMessagesFromStorage();
					this.manager.notifyListeners(msgList.get(msgList.size() - 1));
				}
			}
		} else {
			Logger.warn(this.manager.tag, "sync unread message list failed. code=" + code);
		}
		return 0;
	}
}
