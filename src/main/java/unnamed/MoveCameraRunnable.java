/*
 * Posted by RouteTrackPresenter.drawTrack to zoom the map overlay so both the given point and the
 * presenter's farthestPoint are in view.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;

class MoveCameraRunnable implements Runnable {

	final RouteTrackPresenter presenter;
	final LatLng point;

	MoveCameraRunnable(RouteTrackPresenter presenter, LatLng point) {
		this.presenter = presenter;
		this.point = point;
	}

	@Override
	public void run() {
		// farthestPoint is read when the runnable runs, not when it is created.
		presenter.overlay.zoomToBounds(point, presenter.farthestPoint);
	}
}
