package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.norbenex.service.ContacterSyncService;

public class SmsLogObserver  extends ContentObserver{
	private ContacterSyncService service = null;
	public SmsLogObserver(ContacterSyncService service,Handler handler) {
		super(handler);
		this.service=service;
	}
	@Override
	public void onChange(boolean selfChange) {
		Logger.debug(ContacterSyncService.getTag(),"SMSLog");
		Handler handler=ContacterSyncService.getHandler(service);
		handler.removeMessages(0);
	
		
	}
}
