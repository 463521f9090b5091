/*
 * Runnable that makes the right title button of the activity held by the given ReportCallback
 * unclickable.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class DisableClickRunnable implements Runnable {
    final SharingDetailActivity.ReportCallback holder;

    public DisableClickRunnable(SharingDetailActivity.ReportCallback holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        SharingDetailActivity.getRightTitleButton(this.holder.activity).setClickable(false);
    }
}
