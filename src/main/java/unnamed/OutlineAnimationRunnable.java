/*
 * Runs one frame of a 500 ms fade of a container's outline and reposts the container's animation
 * task after 16 ms until done. Each frame turns elapsed time into progress, feeds 1 minus progress
 * through the container's interpolator to get the outline alpha, and redraws; for example at 250
 * ms the interpolator gets 0.5. At 500 ms or later the alpha becomes 0 and the container stops.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.norbenex.client.customview.namecard.OutlineContainer;

public class OutlineAnimationRunnable implements Runnable{

	final OutlineContainer container;
	
	public OutlineAnimationRunnable(OutlineContainer container){
		this.container = container;
	}
	
	@Override
	public void run() {
		long elapsedTime = AnimationUtils.currentAnimationTimeMillis()
				- OutlineContainer.getStartTime(container);
		if (elapsedTime >= 500) {
			OutlineContainer.setOutlineAlpha(container, 0f);
			container.invalidate();
			container.stop();
		} else {
			float elapsedProgress = elapsedTime / 500f;
			OutlineContainer.setOutlineAlpha(
					container,
					OutlineContainer
							.getInterpolator(container)
							.getInterpolation((1.0f - elapsedProgress)));
			container.invalidate();
			container
					.postDelayed(OutlineContainer.getAnimationTask(container), 16);
		}
	}
}
