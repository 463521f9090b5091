/*
 * Baidu location callback owned by AutoLocationManager. It detaches itself on the first non-null
 * result through stopListening, which stops the Baidu client once no listener is left; a null
 * result is only logged.
 */
package unnamed;

import com.baidu.location.BDLocation;

/**
 * 百度定位监听器
 */
class AutoLocationListener implements LocationCallback {

    final AutoLocationManager owner;

    AutoLocationListener(AutoLocationManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLocationReceived(BDLocation result) {
        if (result == null) {
            Logger.error("AutoLocation", "unexpected location result.");
        } else {
            owner.stopListening();// 定位完成后注销监听
        }
    }
}
