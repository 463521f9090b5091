package unnamed;

/**
 * Smooths a stream of target speeds between start, pause, reset and destroy.
 */
public interface SpeedFilter {

	/**
	 * @brief start speed filter.
	 */
	void start();

	/**
	 * @brief set the target speed.
	 * @param targetSpeed target speed.
	 */
	void setTargetSpeed(float targetSpeed);

	/**
	 * @brief pause speed filter.
	 */
	void pause();

	/**
	 * @brief reset speed filter.
	 */
	void reset();

	/**
	 * @brief destroy the filter.
	 */
	void destroy();
}
