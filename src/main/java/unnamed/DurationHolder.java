/*
 * Read-only holder of one long duration value.
 */
package unnamed;

/**
 * 用于存储时间间隔数据。
 *
 */
public class DurationHolder {
	
	private long duration;

	public long getDuration() {
		return duration;
	}
	
}
