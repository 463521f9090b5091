/*
 * One polling step: it requests the unread message count, then reposts the manager's query
 * runnable 300000 ms (five minutes) later.
 */
package unnamed;

class PollingTask implements Runnable {
	
	final SystemMessageManager manager;
	
	PollingTask(SystemMessageManager host) {
		this.manager = host;
	}

	@Override
	public void run() {
		this.manager.requestMessages("queryMessageCount", this.manager.countCallback);
		this.manager.handler.postDelayed(this.manager.queryRunnable, 300000L);
	}
}
