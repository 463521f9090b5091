/*
 * Click handler that shows the MainFragment's share popup, passing it the fragment's title menu
 * view; both are fetched from the fragment on each click, so they must already exist.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.main.MainFragment;

public class MainFragmentClickListener implements View.OnClickListener {
    
    private MainFragment fragment = null;
    
    public MainFragmentClickListener(MainFragment mainFargment) {
        this.fragment = mainFargment;
    }
    
    @Override
    public void onClick(View v) {
        MainFragment.getSharePopup(fragment).show(MainFragment.getTitleMenu(fragment));
    }

}
