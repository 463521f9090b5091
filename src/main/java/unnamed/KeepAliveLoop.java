package unnamed;

import com.norbenex.service.KeepAliveService;

public class KeepAliveLoop implements Runnable{
	private KeepAliveService service = null;

	
	
	/**
	 * 构造函数。
	 * @param  service  服务对象
	 */
	public KeepAliveLoop(KeepAliveService service){
		this.service = service;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run(){
		while (! KeepAliveService.isDestroyed(service)) {
			Logger.debug(KeepAliveService.getLogTag(service), "-- service alive.");
			try{
				Thread.sleep(30000);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
