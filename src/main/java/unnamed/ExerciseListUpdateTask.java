/*
 * Applies a loaded page to the history list: it stops the list view's refresh and load-more
 * indicators, appends the items without clearing existing rows, and lets the activity update its
 * load-more state. A null list leaves everything, indicators included, as it was.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;

import java.util.ArrayList;

public class ExerciseListUpdateTask implements Runnable {
    final HistoryDataActivity activity;
    final ArrayList items;

    public ExerciseListUpdateTask(HistoryDataActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        if (items != null) {
            HistoryDataActivity.getListView(activity).stopRefresh();
            HistoryDataActivity.getListView(activity).stopLoadMore();
            HistoryDataActivity.getAdapter(activity).setItems(items, false);
            HistoryDataActivity.updateLoadMore(activity);
        }
    }
}
