/*
 * Carries one TeamInfo set at construction; no setter exists, so only a new holder changes it.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;

public class TeamInfoHolder {
    private TeamInfo team;

    public TeamInfoHolder(TeamInfo team) {
        this.team = team;
    }

    public TeamInfo getTeam() {
        return team;
    }
}
