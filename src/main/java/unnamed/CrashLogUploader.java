package unnamed;

import android.content.Intent;

import com.norbenex.service.UploadLogsService;

/**
 * 崩溃后启动日志上传服务。
 */
public class CrashLogUploader extends Thread {

	private final CrashHandler handler;

	public CrashLogUploader(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.context != null) {
			handler.context.startService(new Intent(handler.context, UploadLogsService.class));
		}
	}
}
