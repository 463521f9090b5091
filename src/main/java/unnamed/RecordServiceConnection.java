package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * 骑行与记录服务的连接：连上后开始记录骑行（runMode 0）。
 */
public class RecordServiceConnection implements ServiceConnection {

	final CyclingManager manager;

	public RecordServiceConnection(CyclingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			CyclingManager.setRecordCommand(manager, (RecordCommand) service).startRecord(0);
		} catch (RemoteException e) {
			Logger.error("RecordServiceConnection", e.toString());
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		CyclingManager.setRecordCommand(manager, null);
	}
}
