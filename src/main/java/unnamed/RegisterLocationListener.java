/*
 * Stores a location fix on the registration screen and may prefill its city label. A null fix is
 * only logged. Otherwise the fix is saved. The label is set to "province city" only when no
 * country is set yet, both province and city are non-empty, and the label view exists.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.norbenex.client.business.settings.login.RegisterActivity;

public class RegisterLocationListener implements LocationCallback {

    final RegisterActivity activity;

    public RegisterLocationListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        try {
            if (location == null) {
                Logger.error(RegisterActivity.getLogTag(activity), "unexpected location result.");
                return;
            }
            RegisterActivity.setLocation(activity, location);
            // A non-empty country value leaves the city label unchanged, though the fix was still
            // stored above.
            if (RegisterActivity.getCountry(activity) == null || RegisterActivity.getCountry(activity).equals("")) {
                if (RegisterActivity.getLocation(activity) != null) {
                    String province = RegisterActivity.getLocation(activity).getProvince();
                    String city = RegisterActivity.getLocation(activity).getCity();
                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                        String address = (new StringBuilder())
                                .append(province).append(" ").append(city).toString();
                        if (RegisterActivity.getCityText(activity) != null) {
                            RegisterActivity.getCityText(activity).setText(address);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions during the update are logged and swallowed, so the label keeps whatever
            // text it had.
            Logger.error(RegisterActivity.getLogTag(activity), "unexpected location result.");
        }
    }
}
