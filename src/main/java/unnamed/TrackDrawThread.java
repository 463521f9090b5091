/*
 * Worker thread that draws one batch of track points by calling the presenter's drawTrack off the
 * caller's thread.
 */
package unnamed;

import java.util.List;

class TrackDrawThread extends Thread {

	final List points;
	final TrackLoadCallback callback;

	TrackDrawThread(final TrackLoadCallback callback, final List points) {
		super();
		this.callback = callback;
		this.points = points;
	}

	@Override
	public void run() {
		callback.presenter.drawTrack(points);
	}

}
