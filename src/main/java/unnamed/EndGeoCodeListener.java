/*
 * Turns a reverse-geocode result for the route's end point into a readable end address on the edit
 * screen. The address is built up in the activity's end-address field as the city, then
 * "-district" and "-street" when those are non-empty. The description view is then refreshed with
 * the start and end addresses on two lines. Forward geocode results are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norbenex.client.business.cyclingline.CyclingLineEditActivity;

public class EndGeoCodeListener implements OnGetGeoCoderResultListener {
    final CyclingLineEditActivity activity;

    public EndGeoCodeListener(CyclingLineEditActivity actRef) {
        this.activity = actRef;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // 地理编码(根据字符串获得地理坐标信息)暂无后续处理
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult geoCodeResult) {
        if (geoCodeResult != null) {
            ReverseGeoCodeResult.AddressComponent geoDetail = geoCodeResult.getAddressDetail();
            if (geoDetail != null) {
                // The city is written first without a check, so it replaces any earlier end
                // address; for example, city A, an empty district and street B give "A-B".
                CyclingLineEditActivity.setEndAddress(activity, geoDetail.city);
                if (!TextUtils.isEmpty(geoDetail.district))
                    CyclingLineEditActivity.setEndAddress(activity,
                            CyclingLineEditActivity.getEndAddress(activity) + "-" + geoDetail.district);
                if (!TextUtils.isEmpty(geoDetail.street))
                    CyclingLineEditActivity.setEndAddress(activity,
                            CyclingLineEditActivity.getEndAddress(activity) + "-" + geoDetail.street);
                // The start address is read as it stands now, so the text shows whatever start
                // value has been stored so far.
                CyclingLineEditActivity.getDescriptionView(activity).setText(CyclingLineEditActivity.getStartAddress(activity) + "\n" + CyclingLineEditActivity.getEndAddress(activity));
            }
        }
    }
}
