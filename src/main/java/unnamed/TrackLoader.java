package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

/**
 * 读取一条轨迹文件, 读完后在主线程把轨迹点逐个交给回调
 */
public class TrackLoader {

	public static void load(String path, final TrackReadCallBack callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		TrackPointUtils.loadTrackPoints(path, new TrackPointListener() {
			@Override
			public void onTrackPoints(final List<TrackPoint> trackPoints) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (trackPoints == null) {
							callback.onError();
							return;
						}
						for (TrackPoint point : trackPoints) {
							callback.onReceiveTrack(point);
						}
						callback.onComplete();
					}
				});
			}
		});
	}
}
