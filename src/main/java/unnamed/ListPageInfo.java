/*
 * Holds the description of one loaded list page: its timestamp, how many items it held, and
 * whether more pages follow.
 */
package unnamed;

public class ListPageInfo {
    private long timestamp;
    private int count;
    private boolean hasMore;

    /**
     * Arguments come in the order timestamp, hasMore, count, which differs from the field order.
     */
    public ListPageInfo(long timestamp, boolean hasMore, int count) {
        this.timestamp = timestamp;
        this.count = count;
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }
}
