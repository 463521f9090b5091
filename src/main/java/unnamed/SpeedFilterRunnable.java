/*
 * Loop body of the speed filter thread. It runs until the filter reports STATUS_DESTROYED, calling
 * smoothTo with the current targetSpeed while started or paused, and resetting the dial every 500
 * ms while idle.
 */
package unnamed;

class SpeedFilterRunnable implements Runnable {

	final DialSpeedFilter speedFilter;

	SpeedFilterRunnable(DialSpeedFilter dialSpeedFilter) {
		this.speedFilter = dialSpeedFilter;
	}

	@Override
	public void run() {
		Logger.debug("SpeedFilter", "filter thread running.");
		while (speedFilter.getStatus() != DialSpeedFilter.Status.STATUS_DESTROYED) {
			if ((speedFilter.getStatus() == DialSpeedFilter.Status.STATUS_STARTED || speedFilter.getStatus() == DialSpeedFilter.Status.STATUS_PAUSED)) {
				speedFilter.smoothTo(speedFilter.targetSpeed);
			} else if (speedFilter.getStatus() == DialSpeedFilter.Status.STATUS_IDLE) {
				speedFilter.resetDial();
				try {
					// An interrupt is only printed, and the loop goes on checking the status.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		Logger.debug("SpeedFilter", "filter thread exit.");
	}
	
}
