/*
 * Stores a location fix on the supplementary registration screen and prefills its city view. A
 * null fix is only logged. Otherwise the fix is saved. The view is set to "province city" only if
 * it is still empty and the fix has both a province and a city.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.norbenex.client.business.settings.login.SupplyRegisterActivity;

public class SupplyRegisterLocationListener implements LocationCallback {

    final SupplyRegisterActivity activity;

    public SupplyRegisterLocationListener(SupplyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        try {
            if (location == null) {
                Logger.error(SupplyRegisterActivity.getTag(), "unexpected location result.");
                return;
            }
            SupplyRegisterActivity.setLocation(activity, location);
            // Because the view's current text is checked, a city already shown is never replaced
            // by a later fix.
            if (TextUtils.isEmpty(SupplyRegisterActivity.getCityView(activity).getText().toString())) {
                String province = location.getProvince();
                String city = location.getCity();
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    String address = (new StringBuilder())
                            .append(province).append(" ").append(city).toString();
                    SupplyRegisterActivity.getCityView(activity).setText(address);
                }
            }
        } catch (Exception ex) {
            // Any exception is logged and otherwise ignored.
            Logger.error(SupplyRegisterActivity.getTag(), "unexpected location result.");
        }
    }
}
