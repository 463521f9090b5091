/*
 * UI-thread task that runs after local routes are refreshed: it sets the empty-view message, then
 * refills the adapter from the fragment's route list and redraws it.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment;

class LocalCyclingLineEmptyTask implements Runnable {
    final LocalCyclingLineLoadThread parent;

    LocalCyclingLineEmptyTask(LocalCyclingLineLoadThread owner) {
        this.parent = owner;

    }

    @Override
    public void run() {
        CyclingLineLocalSelectFragment.getEmptyView(parent.fragment).setMessage("暂无本地路书,快去创建吧");
        // Clearing before adding keeps routes from an earlier load from staying beside the new
        // ones.
        CyclingLineLocalSelectFragment.getAdapter(parent.fragment).clearRoutes();
        CyclingLineLocalSelectFragment.getAdapter(parent.fragment).addRoutes(
                CyclingLineLocalSelectFragment.getRoutes(parent.fragment));
        CyclingLineLocalSelectFragment.getAdapter(parent.fragment).notifyDataSetChanged();
    }
}
