package unnamed;

import com.norbenex.client.metadata.TeamInfo;

/**
 * event carrying up-to-date team info.
 * 
 */
public class TeamInfoEvent {
    private TeamInfo teamInfo;

    /**
     * Posted by updateTeam even when the role has no team controller.
     */
    public TeamInfoEvent(TeamInfo newInfo) {
        teamInfo = newInfo;
    }
}
