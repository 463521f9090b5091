package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A simple handler for background processing of system message.
 */
class ManagerHandler extends Handler {
	
	final SystemMessageManager manager;
	
	ManagerHandler(SystemMessageManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Runs on the looper's thread, and every message goes to processMessage whatever its what
		// code.
		this.manager.processMessage(msg);
	}
}
