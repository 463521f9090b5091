package unnamed;

import android.view.View;

import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.MultiImageGridView;

/**
 * Reports a click on one grid image, with the picture and its position fixed at construction.
 */
public class MultiImageClickListener implements View.OnClickListener {

    /**
     * gridView this listener belongs to
     */
    private final MultiImageGridView gridView;

    /**
     * MultiPic show in this view
     */
    private final MultiPic pic;

    /**
     * position of image
     */
    private final int position;

    /**
     * constructure
     * @param gridView MultiImageGridView instance
     * @param pic MultiPic instance
     * @param position position of image
     */
    public MultiImageClickListener(MultiImageGridView gridView, MultiPic pic, int position) {
        this.gridView = gridView;
        this.pic = pic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on every click, so one set later still applies; with none set
        // the click does nothing.
        if (MultiImageGridView.getOnImageClickListener(gridView) != null) {
            MultiImageGridView.getOnImageClickListener(gridView).onPicClick(pic, position);
        }
    }
}
