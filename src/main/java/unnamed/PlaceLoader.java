package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 读取轨迹文件, 计算每公里的配速(秒/公里)
 */
public class PlaceLoader implements TrackPointListener {

	public interface OnPlaceLoadListener {
		void onPlacesLoaded(List<Long> paces);
	}

	private final String path;
	private OnPlaceLoadListener listener;

	public PlaceLoader(String path) {
		this.path = path;
	}

	public void load(OnPlaceLoadListener listener) {
		this.listener = listener;
	}

	public void start() {
		TrackPointUtils.loadTrackPoints(path, this);
	}

	@Override
	public void onTrackPoints(List<TrackPoint> trackPoints) {
		List<Long> paces = new ArrayList<Long>();
		if (trackPoints != null && !trackPoints.isEmpty()) {
			long lastTime = timeOf(trackPoints.get(0));
			int nextKm = 1;
			for (TrackPoint point : trackPoints) {
				long time = timeOf(point);
				if (point.getDistance() >= nextKm && time > 0 && lastTime > 0) {
					paces.add((time - lastTime) / 1000);
					lastTime = time;
					nextKm++;
				}
			}
		}
		if (listener != null) {
			listener.onPlacesLoaded(paces);
		}
	}

	private static long timeOf(TrackPoint point) {
		Date date = DateUtils.parse(point.getDate(), "yyyy-MM-dd HH:mm:ss");
		return date == null ? 0 : date.getTime();
	}
}
