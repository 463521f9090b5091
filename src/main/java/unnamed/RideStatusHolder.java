/*
 * Holds a count, a boolean flag and an int value, all fixed at construction. The constructor takes
 * them in that order, so swapping the two ints still compiles.
 */
package unnamed;

public class RideStatusHolder {
    private int count;
    private boolean flag;
    private int value;

    public RideStatusHolder(int i, boolean flag1, int j) {
        count = i;
        flag = flag1;
        value = j;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
