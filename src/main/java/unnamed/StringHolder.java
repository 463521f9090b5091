/*
 * Wraps one string. The field is public, so it can change after construction.
 */
package unnamed;

public class StringHolder {
    public String value;

    public StringHolder(String s) {
        value = s;
    }

    public String getValue() {
        return value;
    }
}
