/*
 * Receives the loaded track points for RouteTrackPresenter and starts a drawing thread for each
 * non-empty batch.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

class TrackLoadCallback implements TrackPointListener {
	
	final RouteTrackPresenter presenter;

	TrackLoadCallback(final RouteTrackPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onTrackPoints(List<TrackPoint> trackPoints) {
		if(trackPoints == null || trackPoints.isEmpty()) {
			// An empty or null result ends loading at once, so onLoadStart is still matched by
			// onLoadFinish when there is nothing to draw.
			if(presenter.listener != null) {
				presenter.listener.onLoadFinish();
			}
			return;
		}
		
		// 合并轨迹点
		presenter.trackPoints.addAll(trackPoints);
		// 绘制轨迹
		TrackDrawThread td = new TrackDrawThread(this, trackPoints);
		// Every batch is merged into the presenter's list, but only this batch is drawn, and
		// drawTrack clears the previous route first.
		td.start();
	}

}
