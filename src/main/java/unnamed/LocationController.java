package unnamed;

import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the device's position to the listeners while started.
 */
public abstract class LocationController {

	/** Told of every position while the controller runs. */
	public interface LocationListener2 {
		void onLocationChanged(LatLngData location);
	}

	/** Told of one position (MapViewFactory.requestLocation). */
	public interface OnLocationListener {
		void onLocation(LatLngData location);
	}

	private final List<LocationListener2> listeners = new ArrayList<LocationListener2>();

	private final List<OnLocationListener> onceListeners = new ArrayList<OnLocationListener>();

	public abstract void start();

	public abstract void stop();

	public synchronized void addListener(LocationListener2 listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(LocationListener2 listener) {
		listeners.remove(listener);
	}

	synchronized void addLocationListener(OnLocationListener listener) {
		if (listener != null && !onceListeners.contains(listener)) {
			onceListeners.add(listener);
		}
	}

	public synchronized void removeLocationListener(OnLocationListener listener) {
		onceListeners.remove(listener);
	}

	/** Hands a new position on; once-listeners hear it and leave, and with no one left the controller stops. */
	protected void dispatch(LatLngData location) {
		List<LocationListener2> all;
		List<OnLocationListener> once;
		synchronized (this) {
			all = new ArrayList<LocationListener2>(listeners);
			once = new ArrayList<OnLocationListener>(onceListeners);
			onceListeners.clear();
		}
		for (LocationListener2 listener : all) {
			listener.onLocationChanged(location);
		}
		for (OnLocationListener listener : once) {
			listener.onLocation(location);
		}
		if (!once.isEmpty() && all.isEmpty()) {
			stop();
		}
	}
}
