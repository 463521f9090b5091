package unnamed;

import android.location.Location;

import com.norbenex.service.RecordService;

/**
 * 记录服务的定时任务：记录中每个间隔处理一个待处理的位置。
 */
public class RecordTimerTask implements Runnable {
	final RecordService service;

	public RecordTimerTask(RecordService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (!RecordService.isRecording(service)) {
			return;
		}
		if (!RecordService.isProcessingLocation(service)) {
			Location location = RecordService.accessPollLocation(service);
			if (location != null) {
				RecordService.accessHandleLocation(service, location);
			}
		}
		RecordService.getHandler(service).postDelayed(this, RecordService.getIntervalMs(service));
	}
}
