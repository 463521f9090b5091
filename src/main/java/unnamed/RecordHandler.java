package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.service.RecordService;

/**
 * 记录服务的消息处理：1 开始，2 恢复，3 结束，4 轨迹点分段（语音播报），5 GPS状态变化。
 */
public class RecordHandler extends Handler {
	final RecordService service;

	public RecordHandler(RecordService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		case 2:
			RecordService.accessStartRecord(service);
			post(service.timerTask);
			break;
		case 3:
			removeCallbacks(service.timerTask);
			RecordService.accessStopRecord(service);
			break;
		case 4:
			if (msg.obj instanceof TrackPoint) {
				RecordService.accessCheckDistanceSplit(service, (TrackPoint) msg.obj);
			}
			break;
		case 5:
			RecordService.accessNotifyGpsStatus(service, RecordService.isGpsAvailable(service));
			break;
		default:
			break;
		}
	}
}
