/*
 * Keeps the pinned section header of a PinnedSectionListView in step with its adapter's data. Both
 * a data change and an invalidation make the list recompute its pinned section.
 */
package unnamed;

import android.database.DataSetObserver;

import com.norbenex.client.customview.PinnedSectionListView;

public class PinnedSectionDataObserver extends DataSetObserver {

    /**
     * ListView
     */
    private final PinnedSectionListView listView;

    /**
     * constructure
     * @param listView PinnedSectionListView instance
     */
    public PinnedSectionDataObserver(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.refreshPinnedSection();
    }

    @Override
    public void onInvalidated() {
        // Invalidation is handled exactly like a change.
        listView.refreshPinnedSection();
    }
}
