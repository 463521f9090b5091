package unnamed;

import android.os.RemoteException;

import com.norbenex.client.map.common.SportRecordModel;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.TrackPoint;

/**
 * 记录服务的回调（跨进程接口）：状态、运动数据、轨迹点、GPS状态和结束保存。
 */
public interface RecordListener {

	void onStatusChanged(int status) throws RemoteException;

	void onSportStatic(SportStatic sportStatic) throws RemoteException;

	void onTrackPoint(TrackPoint trackPoint) throws RemoteException;

	void onGpsStatus(boolean enabled) throws RemoteException;

	void onStopSave(SportRecordModel model) throws RemoteException;
}
