package unnamed;

import com.norbenex.client.customview.dial.DialView4;

/**
 * Smooths incoming target speeds on its own thread and pushes each intermediate value to the dial.
 */
public class DialSpeedFilter implements SpeedFilter {
	/** tag of dial speed filter */
	private final String logTag = "SpeedFilter";
	/** up smooth step divisor */
	private final float upSmoothDivisor = 4.0f;
	/** down smooth step divisor */
	private final float downSmoothDivisor = 16.0f;
	/** smooth weight when speed up */
	private final float upSmoothWeight = 1.0f / upSmoothDivisor;
	/** smooth inertia factor when speed up */
	private final float upInertia = 1.0f - upSmoothWeight;
	/** smooth weight when speed down */
	private final float downSmoothWeight = 1.0f / downSmoothDivisor;
	/** smooth inertia factor when speed down */
	private final float downInertia = 1.0f - downSmoothWeight;
	/** total smoothing time in milliseconds, split over the steps */
	private final long stepIntervalMs = 500;
	/** step count */
	private final long stepCount = 10;

	/** target speed */
	float targetSpeed = 0.0f;
	/** max speed */
	private float maxSpeed = 0.0f;
	/** filter status */
	private Status status = Status.STATUS_IDLE;
	/** working thread */
	private Thread smoothThread;
	/** thread job block */
	private Runnable smoothRunnable;
	/** smoothed speed */
	private float smoothedSpeed = 0.0f;
	/** last speed */
	private float lastTarget = 0.0f;
	/** dial view */
	private DialView4 dialView;

	/**
	 * The worker thread starts here, so the filter runs from construction, not from start().
	 */
	public DialSpeedFilter(DialView4 dialView) {
		smoothRunnable = new SpeedFilterRunnable(this);
		this.dialView = dialView;
		smoothThread = new Thread(smoothRunnable);
        smoothThread.start();
	}

	@Override
	public synchronized void start() {
		setStatus(Status.STATUS_STARTED);
	}

	@Override
	public synchronized void pause() {
		targetSpeed = 0.0f;
		setStatus(Status.STATUS_PAUSED);
	}

	@Override
	public synchronized void reset() {
		targetSpeed = 0.0f;
		maxSpeed = 0.0f;
		setStatus(Status.STATUS_IDLE);
	}

	@Override
	public synchronized void setTargetSpeed(float targetSpeed) {
		// Targets are ignored unless started; maxSpeed only grows until reset, destroy or
		// resetDial.
		if (getStatus() == Status.STATUS_STARTED) {
			this.targetSpeed = targetSpeed;
			this.maxSpeed = maxSpeed > targetSpeed ? maxSpeed : targetSpeed;
		}
	}

	@Override
	public void destroy() {
		targetSpeed = 0.0f;
		maxSpeed = 0.0f;
		setStatus(Status.STATUS_DESTROYED);
		smoothThread.interrupt();
	}

	/**
	 * @brief filter status changes.
	 * @param status new status.
	 */
	private void setStatus(Status status) {
		Logger.debug(this.logTag, this.status + " -> " + status);
		this.status = status;
	}

	/**
	 * @brief get filter status.
	 * @return current status.
	 */
	final Status getStatus() {
		return this.status;
	}

	/**
	 * @brief smooth speed value to the target.
	 * @param target the target speed value.
	 */
	final void smoothTo(float target) {
		// Each call spends stepCount sleeps of 500 / 10 = 50 ms on one target. Example: from 0 to
		// 10, step is 1, and the raw points are 0..9, each blended with the previous smoothed
		// value.
		float delta = target - lastTarget;
		float step = delta / stepCount;

		for (int i = 0; i < stepCount; i++) {
			float smoothSpeed = 0.0f;
			if (delta >= 0.0f) { // speed up.
				smoothSpeed = lastTarget + i * step;
				smoothSpeed = smoothSpeed * upSmoothWeight + smoothedSpeed * upInertia;
			} else {
				smoothSpeed = lastTarget + i * step;
				smoothSpeed = smoothSpeed * downSmoothWeight + smoothedSpeed * downInertia;
			}
			smoothedSpeed = smoothSpeed;
			if (dialView != null) {
				dialView.setSpeed(smoothSpeed, maxSpeed, false);
			}
			try {
				Thread.sleep(stepIntervalMs/stepCount);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The raw points stop one step short of target; the next call starts from here.
		lastTarget = target;
	}

	/**
	 * @brief reset all data related.
	 */
	final void resetDial() {
		targetSpeed = 0.0f;
		lastTarget = 0.0f;
		maxSpeed = 0.0f;
		if (dialView != null) {
			dialView.setSpeed(0.0f, 0.0f, true);
		}
	}

	/**
	 * @brief filter working status.
	 */
	enum Status {
		STATUS_IDLE,
		STATUS_STARTED,
		STATUS_PAUSED,
		STATUS_DESTROYED
	}


}
