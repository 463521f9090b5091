/*
 * Wraps a single long value, set at construction and read through getValue.
 */
package unnamed;

public class LongHolder {
    private long value;

    public LongHolder(long l) {
        value = l;
    }

    public long getValue() {
        return value;
    }
}
