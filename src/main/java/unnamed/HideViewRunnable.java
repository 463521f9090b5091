/*
 * Runnable that hides the MainFragment's tip text with GONE, so the view also gives up its layout
 * space rather than leaving a blank gap.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.main.MainFragment;

public class HideViewRunnable implements Runnable {
    private MainFragment fragment = null;
    
    public HideViewRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        MainFragment.getTipText(fragment).setVisibility(View.GONE);
    }
}
