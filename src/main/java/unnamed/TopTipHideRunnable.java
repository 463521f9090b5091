/*
 * Hides a TopTipView when run by emptying its tip text and setting the whole view to GONE, so the
 * hide can be posted to happen later.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.TopTipView;

public class TopTipHideRunnable implements Runnable {

    /**
     * view
     */
    private final TopTipView view;

    /**
     * constructure
     * @param view TopTipView instance
     */
    public TopTipHideRunnable(TopTipView view) {
        this.view = view;
    }

    @Override
    public void run() {
        TopTipView.getTipTextView(view).setText("");
        view.setVisibility(View.GONE);
    }
}
