/*
 * Click handler that closes the given points history activity by calling finish on it, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.points.PointsHistoryActivity;

public class PointsHistoryBackListener implements View.OnClickListener {

    final PointsHistoryActivity activity;

    public PointsHistoryBackListener(final PointsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
