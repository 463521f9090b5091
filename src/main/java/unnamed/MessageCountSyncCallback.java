/*
 * Handles the server's unread-count reply: on success with a nonzero count it asks the manager to
 * fetch the message list, and otherwise it only logs.
 */
package unnamed;

import com.norbenex.client.metadata.RespMsg;

/**
 * Receiver to receive message count from server.
 */
class MessageCountSyncCallback implements ResponseCallback {

	final SystemMessageManager manager;
	
	MessageCountSyncCallback(SystemMessageManager manager) {
		this.manager = manager;
	}
	
	@Override
	public int onResponse(RespMsg rspMsg) {
		int code = rspMsg.getRespCode();
		if (code == 0) {
			Logger.info(this.manager.tag, "sync unread message count success. " + rspMsg.getStrData());
			// A body of {"messageCount":3} yields 3 and triggers the list request; a missing key
			// or an unparsable body yields 0, which is logged and ends here.
			int result = PushMessageParser.parseUnreadCount(rspMsg.getStrData());
			if (result != 0) {
				this.manager.requestMessageList();
			} else {
				Logger.warn(this.manager.tag, "sync unread message count  =" + result);
			}
		} else {
			Logger.warn(this.manager.tag, "sync unread message count failed. code=" + code);
		}
		return 0;
	}
}
