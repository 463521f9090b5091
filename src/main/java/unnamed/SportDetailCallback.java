/*
 * Connects the detail list's edit interactions to the fragment. Edit requests and blank-area
 * clicks switch the adapter into and out of edit mode, and an item action updates the display
 * configuration.
 */
package unnamed;

import com.norbenex.client.business.sport.SportDetailChildFragment;

public class SportDetailCallback implements ExerciseInfoAdapter.Callback {
    final SportDetailChildFragment fragment;

    public SportDetailCallback(SportDetailChildFragment sportdetailchildfragment) {
        fragment = sportdetailchildfragment;
    }

    public void onEditRequested() {
        SportDetailChildFragment.getListAdapter(fragment).enterEditMode();
    }

    public void onItemActionClicked(String s) {
        // Order matters here: mark the fragment as updating, change the display config in memory,
        // save it through the record manager, then refresh the list.
        SportDetailChildFragment.setUpdating(fragment, true);
        RideDataUtils.applyDisplayOption(s, false, SportDetailChildFragment.getDisplayCfg(fragment));
        SportDetailChildFragment.getRecordManager(fragment).getDisplayCfgDelegate().saveDisplayCfg(SportDetailChildFragment.getDisplayCfg(fragment));
        SportDetailChildFragment.refreshList(fragment);
    }

    public void onBlankItemClicked() {
        SportDetailChildFragment.getListAdapter(fragment).exitEditMode();
    }
}
