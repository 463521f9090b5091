/*
 * Builds the show screen's end position text from a reverse-geocode result: the city, then
 * "-district" and "-street" when those are non-empty. A null result or missing address detail
 * leaves the stored text unchanged, and forward geocode results are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norbenex.client.business.cyclingline.CyclingLineShow;

public class ShowEndGeoListener implements OnGetGeoCoderResultListener {
    final CyclingLineShow show;

    public ShowEndGeoListener(CyclingLineShow showRef) {
        this.show = showRef;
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
                // The city is set first and overwrites any earlier value; for example, city C,
                // district D and an empty street give "C-D".
                CyclingLineShow.setEndPos(show, geoDetail.city);
                if (!TextUtils.isEmpty(geoDetail.district))
                    CyclingLineShow.setEndPos(show,
                            CyclingLineShow.getEndPos(show) + "-" + geoDetail.district);
                // Unlike the edit-screen listeners, no view is refreshed here; only the stored end
                // position changes.
                if (!TextUtils.isEmpty(geoDetail.street))
                    CyclingLineShow.setEndPos(show,
                            CyclingLineShow.getEndPos(show) + "-" + geoDetail.street);
            }
        }
    }
}
