/*
 * Background thread that updates the fragment's local route plans through DataHelperImpl. If the
 * fragment is still attached, it then posts LocalCyclingLineEmptyTask to the UI thread to show
 * them again.
 */
package unnamed;

import com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment;

public class LocalCyclingLineLoadThread extends Thread {
    final CyclingLineLocalSelectFragment fragment;

    public LocalCyclingLineLoadThread(CyclingLineLocalSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new DataHelperImpl().getRoutePlanningDelegate().updateRoutePlans(
                CyclingLineLocalSelectFragment.getRoutes(fragment),CyclingLineLocalSelectFragment.isUploadFlag(fragment));
        // getActivity returns null once the fragment is detached; the update is then kept but
        // nothing is redrawn.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LocalCyclingLineEmptyTask(this));
        }
    }
}
