/*
 * Holds one team and a numeric status changed through setStatus, which logs each transition as
 * "old -> new". attachTeam sets 1, markActive 2, markStopped and markFinished both 4, and reset
 * sets 0 and drops the team. updateTeam swaps the team without touching status.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;

public class TeamState {
    private final String tag = "CommonTeam";

    private TeamInfo team;
    private int status = 0;

    public final TeamInfo getTeam() {
        return team;
    }

    public int getStatus() {
        return status;
    }

    private void setStatus(int status) {
        Logger.info(tag, "setStatus | " + this.status + " -> " + status);
        this.status = status;
    }

    public void attachTeam(TeamInfo team) {
        setStatus(1);
        this.team = team;
    }

    public void updateTeam(TeamInfo team) {
        this.team = team;
    }

    public void markActive () {
        setStatus(2);
    }

    public void markStopped () {
        setStatus(4);
    }

    public void markFinished () {
        setStatus(4);
    }

    public void reset() {
        setStatus(0);
        this.team = null;
    }

}
