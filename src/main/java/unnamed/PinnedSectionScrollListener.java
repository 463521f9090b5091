/*
 * On each scroll, decides which section header a PinnedSectionListView pins at its top, after
 * first passing every scroll callback to the list's delegate listener, if one is set. A pinnable
 * first visible row is pinned unless it sits flush with the top padding. Otherwise the nearest
 * section for that row is looked up and pinned, or the pin is cleared when there is none.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.norbenex.client.customview.PinnedSectionListView;

public class PinnedSectionScrollListener implements AbsListView.OnScrollListener {

    /**
     * listView
     */
    private final PinnedSectionListView listView;

    /**
     * constructure
     * @param listView PinnedSectionListView instance
     */
    public PinnedSectionScrollListener(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.delegateScrollListener != null) {
            listView.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.delegateScrollListener != null) {
            listView.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = listView.getAdapter();
        // With no adapter or no visible rows there is nothing to pin, and getChildAt(0) below
        // would return no child.
        if (adapter == null || visibleItemCount == 0) {
            return; // nothing to do
        } else if (PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem))) {
            // A pinnable row flush with the top padding already shows itself in place, so the
            // separate pinned copy is cleared.
            if (listView.getChildAt(0).getTop() == listView.getPaddingTop()) {
                listView.clearPinnedSection();
            } else {
                listView.showPinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            int section = listView.findSectionPosition(firstVisibleItem);
            // A negative result means no section was found for the first visible item, so nothing
            // is pinned.
            if (section > -1) {
                listView.showPinnedSection(section, firstVisibleItem, visibleItemCount);
            } else {
                listView.clearPinnedSection();
            }
        }
    }
}
