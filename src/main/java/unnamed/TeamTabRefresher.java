/*
 * Runnable that asks the team fragment to refresh its unread group counts, but only when the host
 * activity's current tab is the team tab.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.business.team.TeamFragment;

public class TeamTabRefresher implements Runnable {

    final NorbenexActivity activity;  

    public TeamTabRefresher(NorbenexActivity mNorbenexActivity) {
        activity = mNorbenexActivity;  
    }

    @Override  
    public void run() {
        String tag = NorbenexActivity.getTabHost(activity).getCurrentTabTag();
        if (TextUtils.equals(tag, "tab_team")) {
            // The fragment is looked up under the same tag string that identifies the tab.
            TeamFragment fragment = (TeamFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_team");
            fragment.refreshGroupUnread();
        }
    }

}
