/*
 * Relays a points-history result to the activity's UI thread through a PointsHistoryRunnable. The
 * refresh flag, fixed at construction, tells that runnable whether the page replaces the list or
 * is appended to it.
 */
package unnamed;

import com.norbenex.client.business.points.PointsHistoryActivity;
import com.norbenex.client.business.points.model.RespPointsHistoryParam;

public class PointsHistoryCallback implements PointsApi.PointsHistoryListener {

    final PointsHistoryActivity activity;
    final boolean refresh;

    public PointsHistoryCallback(final PointsHistoryActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(final int resultCode, final RespPointsHistoryParam param) {
        this.activity.runOnUiThread(new PointsHistoryRunnable(this, resultCode, param));
    }
}
