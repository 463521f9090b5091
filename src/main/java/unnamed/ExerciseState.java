/*
 * Holds a single TeamInfo, set once in the constructor and read through getTeamInfo.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;

public class ExerciseState {
    private TeamInfo teamInfo;

    public ExerciseState(TeamInfo teaminfo) {
        teamInfo = teaminfo;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }
}
