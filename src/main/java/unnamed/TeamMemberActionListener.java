/*
 * Maps a selected menu item's id to one of five static actions on TeamMemberDetailActivity. The
 * view and position arguments are ignored, so only the id carried by the MenuItem decides what
 * runs.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamMemberDetailActivity;

/**
 * 职责：按菜单项编号将选择动作转发至 Activity
 */
public class TeamMemberActionListener implements OnMenuItemSelectedListener {
    final TeamMemberDetailActivity activity;

    public TeamMemberActionListener(TeamMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View menuView, MenuItem item, int position) {
        // Ids 1 to 5 must match the ids the menu items carry; any other id falls through to
        // default and does nothing.
        switch (item.getItemId()) {
            case 1:
                TeamMemberDetailActivity.openNearbyEditorStatic(activity);
                break;
            case 2:
                TeamMemberDetailActivity.openSearchRiderStatic(activity);
                break;
            case 3:
                TeamMemberDetailActivity.openTeamDetailStatic(activity);
                break;
            case 4:
                TeamMemberDetailActivity.openTeamPublicStatusStatic(activity);
                break;
            case 5:
                TeamMemberDetailActivity.shareTeamInviteStatic(activity);
                break;
            default:
                break;
        }
    }
}
