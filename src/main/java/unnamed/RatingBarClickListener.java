/*
 * Turns a click on one child of a RatingBarView into a rating equal to the child's index plus one.
 * The rating is set on the bar and reported, with the bar's bound object, to its rating listener
 * if one is set. Clicks are ignored while the bar is not editable.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.RatingBarView;

public class RatingBarClickListener implements View.OnClickListener {

    /**
     * ratingBarView
     */
    private final RatingBarView ratingBarView;

    /**
     * constructure
     * @param ratingBarView RatingBarView instance
     */
    public RatingBarClickListener(RatingBarView ratingBarView) {
        this.ratingBarView = ratingBarView;
    }

    @Override
    public void onClick(View v) {
        if (RatingBarView.isEditable(ratingBarView)) {
            // Example: a click on the third child (index 2) gives a rating of 3.
            ratingBarView.setRating(ratingBarView.indexOfChild(v) + 1);
            if (RatingBarView.getOnRatingListener(ratingBarView) != null) {
                RatingBarView.getOnRatingListener(ratingBarView).onRating(RatingBarView.getBindObject(ratingBarView), ratingBarView.indexOfChild(v) + 1);
            }
        }
    }
}
