/*
 * Wraps a single Baidu LocationClient that yields one accepted location per start. Registering a
 * LocationCallback starts the client. The inner receiver filters results by location type and
 * hands accepted fixes to AutoLocationManager, creating it if needed. It then saves longitude and
 * latitude as floats in FloatPreferences, notifies every listener and stops the client. Removing
 * the last listener, or calling release, also stops the client; release additionally drops the
 * singleton, so the next access builds a new client. The helper also hands out RoleMapView
 * instances and caches one shared view.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.map.view.RoleMapView;

import java.util.ArrayList;

/**
 * Helper class for Location
 */
public class LocationHelper {

    private static final String TAG = LocationHelper.class.getSimpleName();
    /**
     * Shared singleton; release resets it to null.
     */
    private static LocationHelper instance = null;
    private LocationClient locationClient;
    /**
     * Scan span passed to the Baidu option, one request every 3000 ms (3 s) while running; the
     * receiver still stops the client after the first accepted result.
     */
    private final int scanSpanMs = 3000;
    /**
     * Prevents starting twice. stopLocation clears it, and so does every received result, so the
     * next registration can restart the client.
     */
    private boolean locating;
    private Context context;
    public final String longitudeKey = "LONGITUDE";
    public final String latitudeKey = "LATITUDE";
    /**
     * Registered once in the constructor and never replaced.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();

    /**
     * Listeners are matched by reference on register and unregister; the receiver iterates over a
     * copy.
     */
    private ArrayList<LocationCallback> listeners = new ArrayList<LocationCallback>();
    private RoleMapView mapView = null;

    /**
     * 获取单例，不存在时创建
     *
     * @param context
     * @return
     */
    public static synchronized LocationHelper getInstance(Context context) {
        // The context is kept only from the first call; later calls return the existing instance
        // whatever context they pass.
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void release() {
        stopLocation();
        if (listeners != null) {
            listeners.clear();
        }
        // With locationClient null, startLocating only logs until getInstance creates a new
        // instance.
        locationClient = null;
        instance = null;
    }

    public static synchronized LocationHelper getOrCreateInstance() {
        if (instance == null)
            getInstance(LeqiApplication.getInstance().getApplicationContext());
        return instance;
    }

    private LocationHelper(Context context) {
        this.context = context;
        // The Baidu map SDK is initialized before the client is created, and the client is bound
        // to the application context rather than the one passed in.
        SDKInitializer.initialize(LeqiApplication.getInstance().getApplicationContext());
        locationClient = new LocationClient(LeqiApplication.getInstance().getApplicationContext());
        locationClient.registerLocationListener(locationReceiver);
        configureClientOption();// 定位选项

    }

    private void configureClientOption() {
        locating = false;
        LocationClientOption option = new LocationClientOption();
        // AutoLocationManager converts bd09ll results back with MapUtils; the "all" address type
        // supplies the city and province it uploads.
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);// 是否打开gps进行定位
        option.setScanSpan(scanSpanMs);
        option.setAddrType("all");
        locationClient.setLocOption(option);

    }

    private synchronized void startLocating() {
        if (locationClient != null) {
            // Starting again while already running only logs, so several registrations share one
            // run.
            if (!locating) {
                locating = true;
                locationClient.start();
            } else {
                Log.d(TAG, "locate is running...");
            }
        } else {
            Log.e(TAG, "locationClient is no...");
        }
    }

    /**
     * 注册定位监听（同一监听不会重复注册），并开始定位
     */
    public void registerListener(LocationCallback listener) {
        if (listener != null) {
            Log.d(TAG, "registerBaiduListener!" + listener.getClass().getSimpleName());
            boolean isExiting = false;
            for (LocationCallback locationCallback : listeners) {
                if (locationCallback == listener) {
                    Log.e(TAG, "you can not register twice!");
                    isExiting = true;
                }
            }
            if (!isExiting) {
                listeners.add(listener);
            }
        } else {
            Log.d(TAG, "listener is null");
        }

        // Called even for a null or duplicate listener, so any call here restarts locating if it
        // had stopped.
        startLocating();
    }

    public void unregisterListener(LocationCallback listener) {
        // Removing inside the for-each loop is tolerated only because the loop breaks right
        // afterwards.
        for (LocationCallback locationCallback : listeners) {
            if (locationCallback == listener) {
                Log.d(TAG, "find and unRegisterListener ");
                listeners.remove(locationCallback);
                break;
            }
        }

        // Runs even when the listener was not found, so calling this with nothing registered also
        // stops the client.
        if (listeners.size() == 0) {
            stopLocation();
        }
    }

    public boolean stopLocation() {

        Log.d(TAG, "stopLocation");
        locating = false;
        if (locationClient != null) {
            locationClient.stop();
        }
        return true;
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation result) {
            // Cleared before the filter runs, so after a rejected result the client keeps running
            // but is marked as not locating.
            locating = false;
            if (result != null) {
                int errorCode = result.getLocType();
                // 只处理有效的定位结果类型
                if (errorCode == 61
                        || errorCode == 65
                        || errorCode == 68
                        || errorCode == 161) {

                    // Creates the upload manager lazily with this helper's context; its
                    // constructor makes it the instance that the next line reads.
                    if (AutoLocationManager.getInstance() == null) {
                        new AutoLocationManager(context);
                    }
                    AutoLocationManager.getInstance().handleLocation(result);
                    // Stored as floats, which keep only about seven significant digits of each
                    // coordinate.
                    FloatPreferences.putFloat(longitudeKey, (float) result.getLongitude());
                    FloatPreferences.putFloat(latitudeKey, (float) result.getLatitude());
                    if (listeners != null && listeners.size() > 0) {
                        // Iterates over a copy so that listeners such as AutoLocationListener can
                        // unregister themselves during the callback.
                        for (LocationCallback listener : new ArrayList<LocationCallback>(listeners)) {
                            if (listener != null) {
                                listener.onLocationReceived(result);
                            }
                        }
                    }
                    // One accepted fix per start: the client stops here even if listeners remain,
                    // and they get another result only after a later registerListener restarts it.
                    stopLocation();

                }
            }
        }
    }

    /**
     * Both getters return 0.0f when nothing has been saved yet.
     */
    public float getSavedLongitude() {
        return FloatPreferences.getFloat(longitudeKey, 0.0f);
    }

    public float getSavedLatitude() {
        return FloatPreferences.getFloat(latitudeKey, 0.0f);
    }

    public RoleMapView createMapView(Context context, boolean showLocation) {
        return new RoleMapView(context, showLocation);
    }

    /**
     * Created once with showLocation false; later calls return the same view and ignore their
     * context.
     */
    public RoleMapView getMapView(Context context) {
        if (mapView == null) {
            mapView = new RoleMapView(context, false);
        }
        return mapView;
    }


}
