/*
 * Shares one Android GPS provider subscription among SportStatWorker listeners. The first
 * registration starts GPS updates with zero minimum time and distance, and removing the last
 * listener stops them. The inner listener forwards every non-null fix, and every loss of GPS, to
 * all registered workers. It also posts an EventGpsStatus on EventBus when the provider status
 * changes or the provider is enabled or disabled. Registration, removal and dispatch all lock both
 * the helper and the list, and workers are matched by identity, so registering the same object
 * twice is ignored.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.business.sport.EventGpsStatus;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GpsHelper {

    private final static String TAG = "GPSHelper";

    /**
     * Created eagerly when the class loads; the constructor does not touch LocationManager, so
     * nothing starts until a worker registers.
     */
    private final static GpsHelper instance = new GpsHelper();

    /**
     * Kept for the helper's lifetime, so closeGps removes the same object that openGps requested
     * updates for.
     */
    private GpsLocationListener locationListener;

    private List<SportStatWorker> listeners;

    private LocationManager locationManager;

    private GpsHelper() {
        locationListener = new GpsLocationListener();
        listeners = new ArrayList<SportStatWorker>();
        locationManager = null;
    }

    public static GpsHelper getInstance() {
        return instance;
    }

    public synchronized void registerListener(SportStatWorker listener) {
        synchronized (listeners) {
            for (SportStatWorker worker : listeners) {
                if (null != worker && worker == listener) {
                    Logger.trace(TAG, "you can not register twice!" + listener.getClass().getSimpleName());
                    return;
                }
            }
            // GPS is opened before the add, and only when the list goes from empty to one worker;
            // later registrations reuse the running subscription.
            if (listeners.isEmpty()) {
                openGps();
            }
            listeners.add(listener);

            Logger.trace(TAG, "add one gps register:" + listener.getClass().getSimpleName() + " --- current");
            Logger.trace(TAG, "current register:" + listeners.size());

        }
    }

    /**
     * A null listener is ignored. An unknown listener changes nothing, but closeGps still runs if
     * the list is empty.
     */
    public synchronized void unregisterListener(SportStatWorker listener) {
        if (null == listener) {
            return;
        }
        synchronized (listeners) {
            for (Iterator<SportStatWorker> iterator = listeners.iterator(); iterator.hasNext(); ) {
                SportStatWorker worker = iterator.next();
                if (null != worker && worker == listener) {
                    iterator.remove();
                    listeners.remove(worker);

                    Logger.trace(TAG, "remove one gps register:" + listener.getClass().getSimpleName());
                    break;
                }
            }
            Logger.trace(TAG, "current register:" + listeners.size());
            // Closing only once the list is empty keeps GPS running for the workers that remain.
            if (listeners.isEmpty()) {
                closeGps();
            }
        }
    }

    private void openGps() {
        Logger.trace(TAG, "open gps");
        // Looks up the system service through the application each time and keeps it in
        // locationManager.
        locationManager = (LocationManager) LeqiApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            if (null == locationListener) {
                locationListener = new GpsLocationListener();
            }
            // The GPS provider with 0 ms and 0 m thresholds delivers every fix it produces;
            // callbacks arrive on the calling thread's Looper.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, locationListener);
        } catch (Exception e) {
            // Any exception, such as a SecurityException when location permission is missing, is
            // only logged; the worker is still added and simply receives no fixes.
            Logger.trace(TAG, e.toString());

        }

    }

    private void closeGps() {
        Logger.trace(TAG, "close gps");
        // Uses a fresh service lookup rather than the stored locationManager; removeUpdates
        // detaches the shared locationListener.
        LocationManager lm = (LocationManager) LeqiApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(locationListener);
    }

    /**
     * Both notify methods iterate the list directly while holding its lock, so a worker must not
     * register or unregister from inside onGpsLost or onLocationChanged, because that would change
     * the list in the middle of the iteration.
     */
    private synchronized void notifyGpsInvalid() {
        synchronized (listeners) {
            if (null != listeners && !listeners.isEmpty()) {
                for (Iterator<SportStatWorker> iterator = listeners.iterator(); null != iterator && iterator.hasNext(); ) {
                    SportStatWorker worker = iterator.next();
                    if (null != worker) {
                        worker.onGpsLost();
                    }
                }
            }
        }
    }

    private synchronized void notifyLocation(Location location) {
        synchronized (listeners) {
            if (null != listeners && !listeners.isEmpty()) {
                for (Iterator<SportStatWorker> iterator = listeners.iterator(); null != iterator && iterator.hasNext(); ) {
                    SportStatWorker worker = iterator.next();
                    if (null != worker) {
                        worker.onLocationChanged(location);
                    }
                }
            }
        }
    }

    /**
     * Bridges Android's LocationListener callbacks to the workers and to EventBus.
     */
    public class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            if (null == location) {
                return;
            }
            Logger.trace(TAG, "gps data:" + formatLocation(location));
            notifyLocation(location);
        }

        /**
         * Text for logging only; the speed is converted from metres per second to km/h, so 5 m/s
         * gives 18 km/h.
         */
        private String formatLocation(Location location) {
            if (location == null) {
                return "";
            }
            return "lat:" + location.getLatitude() + "  lon:" + location.getLongitude() + "  time:"
                    + DateUtils.format(new Date(location.getTime()), "yyyy-MM-dd HH:mm:ss") + "  speed:"
                    + location.getSpeed() * 3.6;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.info(TAG, "gps onStatusChanged");
            // Starts as GPS_CLOSE, so any unrecognized status code is reported as closed.
            EventGpsStatus.GPS_STATUS gpsStatus = EventGpsStatus.GPS_STATUS.GPS_CLOSE;
            switch (status) {
                case LocationProvider.AVAILABLE:
                    Logger.trace(TAG, "当前GPS状态为可见状态");
                    gpsStatus = EventGpsStatus.GPS_STATUS.GPS_VALID;
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    Logger.trace(TAG, "当前GPS状态为服务区外状态");
                    gpsStatus = EventGpsStatus.GPS_STATUS.GPS_IN_VALID;
                    // Out-of-service and temporarily-unavailable both tell every worker the signal
                    // is lost before the status event is posted.
                    notifyGpsInvalid();
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Logger.trace(TAG, "当前GPS状态为暂停服务状态");
                    gpsStatus = EventGpsStatus.GPS_STATUS.GPS_IN_VALID;
                    notifyGpsInvalid();
                    break;
                default:
                    break;
            }
            // Posted for every status change, including AVAILABLE, which maps to GPS_VALID.
            EventBus.getDefault().post(new EventGpsStatus(gpsStatus));
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.trace(TAG, "gps onProviderEnabled");
            EventBus.getDefault().post(new EventGpsStatus(EventGpsStatus.GPS_STATUS.GPS_OPEN));
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger.trace(TAG, "gps onProviderDisabled");
            EventBus.getDefault().post(new EventGpsStatus(EventGpsStatus.GPS_STATUS.GPS_CLOSE));
        }
    }

}
