package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbenex.receiver.PhoneCallReceiver;
import com.norbenex.service.RecordService;

/**
 * 来电状态变化：交给服务的来电处理者。
 */
public class PhoneStateReceiver extends BroadcastReceiver {
	final RecordService service;

	public PhoneStateReceiver(RecordService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PhoneCallReceiver receiver = RecordService.getPhoneCallReceiver(service);
		if (receiver != null) {
			receiver.onReceive(context, intent);
		}
	}
}
