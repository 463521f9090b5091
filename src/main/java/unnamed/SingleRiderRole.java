/*
 * Solo riding role. It uses only a cycling engine, with no team or record controller, and passes
 * the start and end of the ride to that engine before posting state. Team events are ignored and
 * track points are not forwarded.
 */
package unnamed;

import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.role.RoleFactory.RoleName;

public class SingleRiderRole extends BaseRole {
    private final String logTag = "RoleSingleRider";

    public SingleRiderRole(UserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public RoleName getRoleName() {
        return RoleName.ROLE_SINGLE;
    }

    @Override
    public void onPrepare() {
        Logger.info(logTag, "onPrepare");
        // do nothing
    }

    @Override
    public void start(TeamInfo teamController, long time) {
        Logger.info(logTag, "onCreate");
        // Replaces BaseRole.start without calling it. The team and time arguments are ignored, no
        // listener or recorder is attached, and stored static info is not passed on. Posted states
        // therefore carry a count of 0, and getExerciseInfo returns null.
        cyclingController = new AlternateCyclingEngine(userInfo);
    }

    @Override
    public void onStart(String fileName) {
        Logger.info(logTag, "onStart");
        if (cyclingController != null) {
            cyclingController.startCycling(fileName);
        }

        postState();
    }

    @Override
    public void onCyclingEnded() {
        Logger.info(logTag, "onEnded");
        if (cyclingController != null) {
            cyclingController.finishCycling();
        }

        postState();
    }

    @Override
    public void onTeamEnded() {
        // do nothing
    }

    @Override
    public void onTeamDisband() {
        // do nothing
    }

    @Override
    public void stop() {
        Logger.info(logTag, "onDestroy");
        super.stop();
    }

    @Override
    public void onTrackPointAdded(TrackPoint trackPoint) {
        // ignore transmission of track points from cyclingController
    }
}
