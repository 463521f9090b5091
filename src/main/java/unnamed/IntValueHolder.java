/*
 * Holder of one int, fixed at construction and only read afterwards.
 */
package unnamed;

public class IntValueHolder {
	private int value;

	public IntValueHolder(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
