/*
 * Read-only holder of one long timestamp value.
 */
package unnamed;

public class TimestampHolder {
	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}
}
