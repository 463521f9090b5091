/*
 * Reverse geocoding listener for the cycling show screen; forward geocode results are ignored.
 */
package unnamed;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norbenex.client.business.exercise.CyclingShowActivity;

public class CyclingShowGeoCoderListener implements OnGetGeoCoderResultListener {
    final CyclingShowActivity activity;

    public CyclingShowGeoCoderListener(CyclingShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // not used
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result stores nothing, but the message below is still sent, so the waiting
        // progress dialog closes either way.
        if (reverseGeoCodeResult != null) {
            CyclingShowActivity.setAddressComponent(activity, reverseGeoCodeResult.getAddressDetail());
        }
        // CyclingShowHandler handles what 1 by dismissing the progress dialog; the null check
        // skips the send when the activity has no handler.
        if (CyclingShowActivity.getHandler(activity) != null) {
            CyclingShowActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }
}
