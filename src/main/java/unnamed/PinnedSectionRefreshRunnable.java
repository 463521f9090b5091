/*
 * Wraps PinnedSectionListView.refreshPinnedSection in a Runnable, so the refresh can be handed to
 * anything that runs Runnables instead of being called directly.
 */
package unnamed;

import com.norbenex.client.customview.PinnedSectionListView;

public class PinnedSectionRefreshRunnable implements Runnable {

    /**
     * listView
     */
    private final PinnedSectionListView listView;

    /**
     * constructure
     * @param listView PinnedSectionListView instance
     */
    public PinnedSectionRefreshRunnable(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.refreshPinnedSection();
    }
}
