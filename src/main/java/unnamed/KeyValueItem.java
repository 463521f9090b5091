/*
 * Three public string fields, set by the constructor and freely reassignable afterwards.
 */
package unnamed;

public class KeyValueItem {
	
	public String label;
	public String detail;
	public String key;
	
	public KeyValueItem(String label, String detail, String key) {
		this.label = label;
		this.detail = detail;
		this.key = key;
	}
}
