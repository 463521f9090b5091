/*
 * Fills the city-selection screen's location label from a location fix. A null fix is only logged
 * and leaves the label unchanged. Otherwise the fix is stored on the activity. If the fix has a
 * non-empty address string, the label shows its province and city separated by a space; if not, it
 * shows the location-failed text.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.norbenex.client.business.settings.personal.CitySelectInCountryActivity;

public class CitySelectLocationListener implements LocationCallback {

    final CitySelectInCountryActivity activity;

    public CitySelectLocationListener(CitySelectInCountryActivity inCountryActivity) {
        activity = inCountryActivity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        try {
            if (location == null) {
                Logger.error(CitySelectInCountryActivity.getLogTag(activity), "unexpected location result.");
                return;
            }

            CitySelectInCountryActivity.setLocation(activity, location);
            if (CitySelectInCountryActivity.getLocation(activity).getAddrStr() != null && !CitySelectInCountryActivity.getLocation(activity).getAddrStr().equals("")) {
                CitySelectInCountryActivity.getLocationText(activity).setText((new StringBuilder()).append(CitySelectInCountryActivity.getLocation(activity).getProvince())
                        .append(" ").append(CitySelectInCountryActivity.getLocation(activity).getCity()).toString());
                return;
            } else {
                CitySelectInCountryActivity.getLocationText(activity).setText("定位失败");
                return;
            }

        } catch (Exception e) {
            // Any exception while reading the fix or updating the view is logged and ends with the
            // same location-failed text as an empty address.
            Logger.error(CitySelectInCountryActivity.getLogTag(activity), "unexpected location result.");
            CitySelectInCountryActivity.getLocationText(activity).setText("定位失败");
            return;
        }
    }
}
