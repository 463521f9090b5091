/*
 * Base for the riding roles. It owns a team state, a cycling engine and a record controller, and
 * reports changes by posting events on the default EventBus. start must run first: it builds all
 * three controllers, registers this role as the engine's listener and passes the engine any stored
 * static info. Until then the getters return null, 0 or STATUS_UNINITED. Subclasses drive the ride
 * through onStart, onCyclingEnded, onTeamEnded and onTeamDisband.
 */
package unnamed;

import com.norbenex.client.cycling.CommonCycling;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.map.sportStatic.EventTrackPoint;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.role.RoleFactory.RoleName;

import de.greenrobot.event.EventBus;

import java.util.Date;

public abstract class BaseRole implements CommonCycling.CyclingListener {
    protected UserInfo userInfo;
    protected TeamState teamController;
    protected AlternateCyclingEngine cyclingController;
    protected RecordController recordController;
    /**
     * Kept until start so static info set beforehand reaches the new engine. Setting it later only
     * changes this field, not a running engine.
     */
    private SportStatic staticInfo = null;

    public BaseRole(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * creates the team, cycling and record controllers and posts the state.
     */
    public void start(TeamInfo teamController, long time) {
        this.teamController = new TeamState();
        // Each start replaces all three controllers, so state from an earlier ride is dropped.
        this.teamController.attachTeam(teamController);

        cyclingController = new AlternateCyclingEngine(userInfo);
        cyclingController.setListener(this);
        if (staticInfo != null) {
            cyclingController.updateSportData(staticInfo);
        }

        // A time of 0 means no start time was given, so the current wall-clock time in
        // milliseconds is used for the record.
        if (time == 0) {
        	time = new Date().getTime();
        }
        recordController = new RecordController(time, teamController);
        cyclingController.setRecorder(recordController);

        postState();
    }

    /**
     * cancels unfinished cycling, finishes the team and posts the state.
     */
    public void stop() {
        // A ride is cancelled only if it is not already over, and the team is marked finished only
        // when its status is not already 4. This lets stop run repeatedly or before start, and the
        // state is posted either way.
        if (cyclingController != null && cyclingController.getCurrentStatus() != CyclingStatus.STATUS_OVER) {
            cyclingController.cancelCycling();
        }

        if (teamController != null && teamController.getStatus() != 4) {
            teamController.markFinished();
        }

        postState();
    }

    /**
     * set the sport static information handed to the cycling controller on start.
     */
    public void setStaticInfo(SportStatic staticInfo) {
        this.staticInfo = staticInfo;
    }

    /**
     * get the current static information.
     */
    public final SportStatic getStaticInfo() {
        // Reads from the engine, not the staticInfo field, so it returns null before start even
        // after setStaticInfo.
        if (cyclingController != null) {
            return cyclingController.getSportData();
        }

        return null;
    }

    /**
     * get current cycling status.
     */
    public final CyclingStatus getStatus() {
        CyclingStatus status = CommonCycling.CyclingStatus.STATUS_UNINITED;
        if (cyclingController != null) {
            status = cyclingController.getCurrentStatus();
        }

        return status;
    }

    /**
     * Returns the team controller's status value, the same number posted as the count in
     * RoleStatusEvent, or 0 without a team.
     */
    public final int getMemberCount() {
        if (teamController != null) {
            return teamController.getStatus();
        }

        return 0;
    }

    public final TeamInfo getTeamInfo() {
        if (teamController != null) {
            return teamController.getTeam();
        }

        return null;
    }

    public final void updateTeam(TeamInfo newInfo) {
        if (teamController != null) {
            teamController.updateTeam(newInfo);
        }

        // The TeamInfoEvent is posted even when no team exists yet.
        postTeamUpdate(newInfo);
    }

    /**
     * post the current role and cycling status.
     */
    protected void postState() {
        // Before start, this posts STATUS_UNINITED with a count of 0.
        CyclingStatus status = CyclingStatus.STATUS_UNINITED;
        if (cyclingController != null) {
            status = cyclingController.getCurrentStatus();
        }

        int memberStatus = 0;
        if (teamController != null) {
            memberStatus = teamController.getStatus();
        }

        RoleStatusEvent event = new RoleStatusEvent(getRoleName(), memberStatus, status);
        EventBus.getDefault().post(event);
    }

    protected void postTeamUpdate(TeamInfo newInfo) {
        TeamInfoEvent event = new TeamInfoEvent(newInfo);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onStatusChanged(CyclingStatus newStatus) {
        // Posts the status passed in by the engine rather than reading it back, with the same
        // count that postState uses.
        int memberStatus = 0;
        if (teamController != null) {
            memberStatus = teamController.getStatus();
        }

        RoleStatusEvent event = new RoleStatusEvent(getRoleName(), memberStatus, newStatus);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSportDataUpdated(SportStatic sportStatic, boolean isStatic) {
        // isStatic becomes the event's finished flag.
        SportStaticEvent event = new SportStaticEvent(sportStatic, isStatic);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onTrackPointAdded(TrackPoint trackPoint) {
        // 只有在骑行中跟顺传递track事件，其它时机像在弃骑或者完成情况下不应该继续传递
        if (cyclingController.getCurrentStatus() == CyclingStatus.STATUS_STARTED) {
            EventBus.getDefault().post(new EventTrackPoint(trackPoint));
        }
    }

    public UserExerciseInfo getExerciseInfo() {
        // Null before start, because the record controller is created there.
        if (recordController == null) {
            return null;
        }

        return recordController.getExerciseInfo();
    }

    public abstract RoleName getRoleName();

    public abstract void onPrepare();

    public abstract void onStart(String fileName);

    public abstract void onCyclingEnded();

    public abstract void onTeamDisband();

    public abstract void onTeamEnded();
}
