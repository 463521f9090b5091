package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.norbenex.service.ContacterSyncService;

public class ContactsObserver  extends ContentObserver{
	private ContacterSyncService service = null;
	public ContactsObserver(ContacterSyncService service,Handler handler) {
		super(handler);
		this.service=service;
	}
	@Override
	public void onChange(boolean selfChange) {
		Logger.debug(ContacterSyncService.getTag(),"Catact");
		Handler handler=ContacterSyncService.getHandler(service);
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 10000);
	}

}
