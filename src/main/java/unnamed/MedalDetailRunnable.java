/*
 * Posted to the UI thread by MedalDetailCallback; it passes the fetched detail to
 * MedalDetailActivity.showDetail, using the activity held by that callback.
 */
package unnamed;

import com.norbenex.client.business.medal.MedalDetailActivity;
import com.norbenex.client.business.medal.model.MedalDetailInfo;

class MedalDetailRunnable implements Runnable {
    final MedalDetailCallback callback;
    final MedalDetailInfo info;

    MedalDetailRunnable(MedalDetailCallback callback, MedalDetailInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        MedalDetailActivity.showDetail(callback.activity, info);
    }
}
