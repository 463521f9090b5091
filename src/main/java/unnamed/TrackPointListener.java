package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

/**
 * 轨迹点文件读取完成的回调
 */
public interface TrackPointListener {

	void onTrackPoints(List<TrackPoint> trackPoints);
}
