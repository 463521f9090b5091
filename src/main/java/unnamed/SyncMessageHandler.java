package unnamed;

import android.os.Handler;
import android.os.Message;

class SyncMessageHandler extends Handler{
	private ContacterSyncThread owner;
	SyncMessageHandler(ContacterSyncThread owner){
		super();
		this.owner=owner;
	}
	
	/**
	 * 收到消息。
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
				owner.service.syncContacts();
		default:
			break;
		}
	}
}
