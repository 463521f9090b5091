package unnamed;

import com.norbenex.client.metadata.TeamInfo;

/**
 * 车队信息事件: 当前在车队页时，新取得的车队信息交给车队页恢复显示
 */
public class TeamInfoGetterHolder {
    private TeamInfo teamInfo;

    public TeamInfoGetterHolder(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }
}
