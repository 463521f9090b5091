/*
 * Maps animation progress onto the cubic ease-out curve (t - 1)^3 + 1, for example 0.5 becomes
 * -0.5, cubed -0.125, plus 1 gives 0.875.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.norbenex.client.customview.namecard.OutlineContainer;

public class CubicEaseOutInterpolator implements Interpolator{
	final OutlineContainer container;
	
	public CubicEaseOutInterpolator(OutlineContainer  container){
		this.container = container;
	}
	@Override
	public float getInterpolation(float input) {
		input -= 1.0f;
        return input * input * input + 1.0f;
	}
}
