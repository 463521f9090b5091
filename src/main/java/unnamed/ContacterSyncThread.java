package unnamed;

import android.os.Looper;

import com.norbenex.service.ContacterSyncService;

public class ContacterSyncThread implements Runnable{
	ContacterSyncService service = null;
	
public ContacterSyncThread(ContacterSyncService service) {
		super();
		this.service = service;
	}
public void run(){
	Looper.prepare();
	ContacterSyncService.setHandler(service, new SyncMessageHandler(this));
	Looper.loop();
	
}
}
