/*
 * Updates the "me" tip on the main activity and, when the settings tab is showing, refreshes the
 * unread badge of that tab's fragment.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.business.settings.UserHomePageFragment;

public class SettingsTabRefreshTask implements Runnable {

    final NorbenexActivity activity;
    public SettingsTabRefreshTask(NorbenexActivity activity) {
        this.activity = activity;
    }
	@Override
	public void run() {
        // The tab tag is read before the tip is shown, and is then compared with the tag the
        // fragment was registered under.
        String currentTabTag = NorbenexActivity.getTabHost(activity).getCurrentTabTag();// 当前激活的columnTag
        NorbenexActivity.showMeTip(activity);
        if( TextUtils.equals(currentTabTag, "tab_settings") ){
            // The fragment is looked up by the same "tab_settings" tag that identifies the tab.
            UserHomePageFragment uhf = (UserHomePageFragment)activity.getSupportFragmentManager().findFragmentByTag("tab_settings");
            uhf.refreshUnreadBadge();
        }
	}

}
