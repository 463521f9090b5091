/*
 * Completes the animated hide of a SportCyclingRecordView's details when the animation ends. The
 * detail view is hidden, the arrow switches to the expand-down icon and the collapsed view is
 * shown again. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.norbenex.client.R;
import com.norbenex.client.customview.SportCyclingRecordView;

public class SportCyclingAnimationListener implements Animation.AnimationListener{

    /**
     * recordView
     */
    private final SportCyclingRecordView recordView;

    /**
     * constructure
     * @param recordView SportCyclingRecordView instance
     */
    public SportCyclingAnimationListener(SportCyclingRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before the view is set to GONE, so the detail view is not left
        // attached to the finished animation.
        SportCyclingRecordView.getDetailView(recordView).clearAnimation();
        SportCyclingRecordView.getDetailView(recordView).setVisibility(View.GONE);
        SportCyclingRecordView.getArrowView(recordView).setImageResource(R.drawable.expand_down_icon);
        SportCyclingRecordView.getCollapsedView(recordView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
