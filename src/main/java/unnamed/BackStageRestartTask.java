package unnamed;

import android.os.Handler;

import com.norbenex.service.BackStageService;

public class BackStageRestartTask implements Runnable{
	
	private BackStageService service = null;
	/**
	 * 构造方法。
	 * @param service   后台服务对象
	 */
	public BackStageRestartTask(BackStageService service) {
		this.service = service;
	}
	/**
	 * 在任务在这里执行。
	 */
	public void run(){
		RecordUploader uploader = RecordUploader.getExistingInstance();
		if(uploader != null) {
			uploader.uploadAllRecords();
		}
		Handler handle = BackStageService.getHandler(service);
		Runnable task = BackStageService.getTask(service);
		handle.postDelayed(task, 2*60*1000);
	}
}
