package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbenex.service.RecordService;

/**
 * 记录中屏幕关闭时解除系统锁屏，便于查看骑行数据。
 */
public class ScreenStateReceiver extends BroadcastReceiver {
	final RecordService service;

	public ScreenStateReceiver(RecordService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
				&& RecordService.isRecording(service)) {
			RecordService.accessDisableKeyguard(service, context);
		}
	}
}
