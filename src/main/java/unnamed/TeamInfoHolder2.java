package unnamed;

import com.norbenex.client.metadata.TeamInfo;

/**
 * 加入车队事件: 加入的车队
 */
public class TeamInfoHolder2 {
    private TeamInfo team;

    public TeamInfoHolder2(TeamInfo team) {
        this.team = team;
    }

    public TeamInfo getTeam() {
        return team;
    }
}
