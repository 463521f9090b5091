/*
 * Sends a menu selection on the team screen to one TeamFragment action, chosen by the item's id
 * rather than its index in the menu. Ids 0 to 6 map in order to route select, apply team route,
 * remove route plan, create history, around users, team list and create exercise. Any other id is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentMenuListener implements OnMenuItemSelectedListener {
    final TeamFragment fragment;

    public TeamFragmentMenuListener(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(View rootView, MenuItem item, int index) {
        switch (item.getItemId()) {
            case 0:
                TeamFragment.invokeOpenRouteSelect(this.fragment);
                return;
            case 1:
                TeamFragment.invokeApplyTeamRoute(this.fragment);
                return;
            case 2:
                TeamFragment.invokeRemoveRoutePlan(this.fragment);
                return;
            case 3:
                TeamFragment.invokeOpenCreateHistory(this.fragment);
                return;
            case 4:
                TeamFragment.invokeOpenAroundUsers(this.fragment);
                return;
            case 5:
                TeamFragment.invokeOpenTeamList(this.fragment);
                return;
            case 6:
                TeamFragment.invokeOpenCreateExercise(this.fragment);
                return;
            default:
                return;
        }
    }
}
