package unnamed;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

public class TeamMemberListCallback implements TeamListApi.UserAroundListener {
    final TeamFragment fragment;

    public TeamMemberListCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a zero errCode does anything: the fragment is shown clones of the members' non-null
     * users, then given the full member list. Any other code is ignored, and noMore is never read.
     */
    @Override
    public void onResult(ArrayList<TeamMemberInfo> list, int errCode, boolean noMore) {
        if (errCode == 0) {
            ArrayList<UserInfo> users = new ArrayList<UserInfo>();
            for (TeamMemberInfo member : list) {
                // Members without a user are skipped, so the shown list can be shorter than list.
                if (member.getUser() != null) {
                    users.add(member.getUser().clone());
                }
            }
            TeamFragment.invokeShowMemberList(this.fragment, users);
            TeamFragment.invokeSetTeamMembers(this.fragment, list);
        }
    }
}
