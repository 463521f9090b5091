/*
 * UI-thread task that replaces the history adapter's items with a new list and redraws the list; a
 * null list leaves the adapter untouched.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineHistorySelectFragment;

import java.util.ArrayList;

public class CyclingLineHistoryUpdateTask implements Runnable {
    final CyclingLineHistorySelectFragment fragment;
    final ArrayList newList;

    public CyclingLineHistoryUpdateTask(CyclingLineHistorySelectFragment fragment, ArrayList newList) {
        this.fragment = fragment;
        this.newList = newList;
    }

    @Override
    public void run() {
        if (newList != null) {
            //noinspection unchecked
            CyclingLineHistorySelectFragment.getAdapter(fragment).setItems(newList, false);
            // This must follow setItems so the list view redraws with the new items.
            CyclingLineHistorySelectFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
