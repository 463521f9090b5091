package unnamed;

import com.norbenex.client.metadata.TrackPoint;

/**
 * 逐点读取轨迹文件的回调(在主线程)
 */
public interface TrackReadCallBack {
	void onReceiveTrack(TrackPoint trackPoint);

	void onComplete();

	void onError();
}
