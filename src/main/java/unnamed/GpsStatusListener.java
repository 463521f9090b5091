/*
 * Turns GPS status changes from the activity's location manager into EventGpsStatus events posted
 * on the default EventBus. Start and stop become open and close events. Each satellite update
 * becomes a high or low signal event, depending on how many satellites are reported. It does
 * nothing when the activity has no location manager.
 */
package unnamed;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.business.sport.EventGpsStatus;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GpsStatusListener implements GpsStatus.Listener {


    final NorbenexActivity activity;


    public GpsStatusListener(final NorbenexActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGpsStatusChanged(int event) {
        if (NorbenexActivity.getLocationManager(activity) == null)
            return;

        // Passing null asks getGpsStatus to allocate a new GpsStatus for this call.
        GpsStatus status = NorbenexActivity.getLocationManager(activity).getGpsStatus(null);
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                //定位启动
                GpsStatusEventOpen();
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                //定位结束
                GpsStatusEventClose();
                break;
            // The first fix posts no event.
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                //第一次定位
                int i = status.getTimeToFirstFix();
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                //卫星状态改变
                Iterable<GpsSatellite> allSatellites = status.getSatellites();
                // The satellites are copied into a list only to count them. For example, 6
                // reported satellites post GPS_HIGH, and 5 or fewer post GPS_LOW.
                final List<GpsSatellite> satellites = new ArrayList<GpsSatellite>();
                for (GpsSatellite satellite : allSatellites)
                    satellites.add(satellite);

                if (satellites.size() > 5) {
                    GpsStatusEventHigh();
                } else
                    GpsStatusEventLow();
                break;
        }
    }


    /**
     * GPS打开
     */
    private void GpsStatusEventOpen() {
        EventBus.getDefault().post(new EventGpsStatus(EventGpsStatus.GPS_STATUS.GPS_OPEN));
    }

    /**
     * GPS关闭
     */
    private void GpsStatusEventClose() {
        EventBus.getDefault().post(new EventGpsStatus(EventGpsStatus.GPS_STATUS.GPS_CLOSE));
    }

    /**
     * 信号良好
     */
    private void GpsStatusEventHigh() {
        EventBus.getDefault().post(new EventGpsStatus(EventGpsStatus.GPS_STATUS.GPS_HIGH));
    }

    /**
     * 信号一般
     */
    private void GpsStatusEventLow() {
        EventBus.getDefault().post(new EventGpsStatus(EventGpsStatus.GPS_STATUS.GPS_LOW));
    }
}
