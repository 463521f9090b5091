/*
 * Carries one TeamInfo, set at construction.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;

public class TeamJoinedEvent {
    private TeamInfo teamInfo;

    public TeamJoinedEvent(TeamInfo teaminfo) {
        teamInfo = teaminfo;
    }
}
