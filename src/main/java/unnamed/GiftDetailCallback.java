/*
 * Relays the gift-detail result from PointsApi to the activity's UI thread by posting a
 * GiftDetailRunnable through runOnUiThread, whatever thread delivers the result.
 */
package unnamed;

import com.norbenex.client.business.points.GiftDetailActivity;
import com.norbenex.client.business.points.model.GiftDetailModel;

public class GiftDetailCallback implements PointsApi.GiftDetailListener {

    final GiftDetailActivity activity;

    public GiftDetailCallback(final GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode, final GiftDetailModel model) {
        this.activity.runOnUiThread(new GiftDetailRunnable(this, resultCode, model));
    }
}
