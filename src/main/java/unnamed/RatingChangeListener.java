/*
 * Copies every rating change, from the user or not, onto the activity's rating bar; the changed
 * bar and fromUser are ignored.
 */
package unnamed;

import android.widget.RatingBar;

import com.norbenex.client.business.cyclingline.CeateCyclingDespActivity;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final CeateCyclingDespActivity activity;
	
	public RatingChangeListener(CeateCyclingDespActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {		
		CeateCyclingDespActivity.getRatingBar(this.activity).setRating(rating);
	}

}
