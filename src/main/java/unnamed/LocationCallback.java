/*
 * Receives each Baidu fix that LocationHelper accepts; the result is never null there.
 */
package unnamed;

import com.baidu.location.BDLocation;

/**
 * 百度定位结果回调
 */
public interface LocationCallback {

    void onLocationReceived(BDLocation result);
}
