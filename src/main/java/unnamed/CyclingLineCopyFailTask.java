/*
 * Runnable posted to the UI thread when a track copy fails: it dismisses the fragment's progress
 * dialog and shows a short retry toast.
 */
package unnamed;

import android.widget.Toast;

import com.norbenex.client.business.exercise.CyclingLineHistorySelectFragment;

class CyclingLineCopyFailTask implements Runnable {
    final CyclingLineCopyThread parent;

    CyclingLineCopyFailTask(CyclingLineCopyThread owner) {
        this.parent = owner;
    }

    @Override
    public void run() {
        parent.fragment.dismissProgressDialog();
        CyclingLineHistorySelectFragment.showToast(parent.fragment, "请重试!", Toast.LENGTH_SHORT);
    }
}
