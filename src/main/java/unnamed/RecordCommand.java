package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.TrackPoint;

/**
 * 记录服务的命令接口（跨进程接口）：开始、恢复、结束记录，读取记录数据，注册回调。
 */
public interface RecordCommand extends IInterface {

	int getStatus() throws RemoteException;

	void startRecord(int runMode) throws RemoteException;

	void resumeRecord() throws RemoteException;

	void stopRecord() throws RemoteException;

	SportStatic getSportStatic() throws RemoteException;

	TrackPoint getLastTrackPoint() throws RemoteException;

	long getRecordId() throws RemoteException;

	String getGpxPath() throws RemoteException;

	void setTtsParam(int nDis, boolean flag) throws RemoteException;

	void setUploadParam(int nIntervalTime, boolean flag) throws RemoteException;

	void setUserId(int userId) throws RemoteException;

	void registerListener(RecordListener listener, String listenerId) throws RemoteException;

	void unregisterListener(RecordListener listener, String listenerId) throws RemoteException;

	int getRunMode() throws RemoteException;

	/** 服务端实现：本进程内绑定时直接以 Binder 返回 */
	public static abstract class Stub extends Binder implements RecordCommand {

		public Stub() {
			attachInterface(this, "com.norbenex.service.RecordCommand");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
