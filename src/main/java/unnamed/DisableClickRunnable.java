package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class DisableClickRunnable implements Runnable {
    final SharingDetailActivity.SharingDetailHolder holder;

    public DisableClickRunnable(SharingDetailActivity.SharingDetailHolder holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        SharingDetailActivity.getRightTitleButton(this.holder.activity).setClickable(false);
    }
}
