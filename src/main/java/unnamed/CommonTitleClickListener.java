/*
 * Passes every click on the view it is attached to into CommonTitleLayout.share for the layout
 * given at construction, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.CommonTitleLayout;

public class CommonTitleClickListener implements View.OnClickListener {

    /**
     * layout
     */
    private final CommonTitleLayout layout;

    /**
     * constructure
     * @param layout CommonTitleLayout instance
     */
    public CommonTitleClickListener(CommonTitleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        CommonTitleLayout.share(layout);
    }
}
