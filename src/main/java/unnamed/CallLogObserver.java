package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.norbenex.service.ContacterSyncService;

public class CallLogObserver  extends ContentObserver {
	private ContacterSyncService service = null;
	public CallLogObserver(ContacterSyncService service,Handler handler) {
		super(handler);
		this.service=service;
	}
	@Override
	public void onChange(boolean selfChange) {
		Logger.debug(ContacterSyncService.getTag(),"CallLog");
		Handler handler=ContacterSyncService.getHandler(service);
		handler.removeMessages(0);
	
		
	}
}
