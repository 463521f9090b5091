/*
 * Handles a double tap on a ClipZoomImageView by toggling its zoom around the tap point. Below the
 * maximum scale it animates to the maximum; otherwise it animates back to the view's initial
 * scale.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norbenex.client.customview.clipimage.ClipZoomImageView;

public class ClipZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     *  view
     */
    private final ClipZoomImageView view;

    /**
     * constructure
     * @param view ClipZoomImageView instance
     */
    public ClipZoomGestureListener(ClipZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The auto-scaling flag stops a second double tap from starting another animation while
        // one is still running.
        if (!ClipZoomImageView.isAutoScaling(view)) {
            float x = e.getX();
            float y = e.getY();

            if (view.getScale() < ClipZoomImageView.getMaxScale()) {
                // The runnable is posted after 16 ms, and the flag is set straight after so that
                // later taps are ignored until it is cleared again.
                view.postDelayed(view.new AutoScaleRunnable(ClipZoomImageView.getMaxScale(), x, y), 16);
                ClipZoomImageView.setAutoScaling(view, true);
            } else {
                view.postDelayed(view.new AutoScaleRunnable(ClipZoomImageView.getInitialScale(view), x, y), 16);
                ClipZoomImageView.setAutoScaling(view, true);
            }
        }

        return true;
    }
}
