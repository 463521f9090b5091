/*
 * Relays the gift-list result from PointsApi to the points-show activity by posting a
 * GiftListRunnable through runOnUiThread, with the result code and response unchanged.
 */
package unnamed;

import com.norbenex.client.business.points.PointsShowActivity;
import com.norbenex.client.business.points.model.RespGiftListParam;

public class GiftListCallback implements PointsApi.GiftListListener {

    final PointsShowActivity activity;

    public GiftListCallback(final PointsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int resultCode, final RespGiftListParam param) {
        this.activity.runOnUiThread(new GiftListRunnable(this, resultCode, param));
    }
}
