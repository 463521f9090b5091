/*
 * Keeps the user's current team role, a BaseRole that RoleFactory builds as leader or member, and
 * forwards team lifecycle calls to it. prepareQuickTeam creates a leader role and must run before
 * createTeam, which returns early when there is no role. joinTeam replaces any role with a leader
 * or member role depending on whether the team's leader id matches the user. The last SportStatic
 * and its label are cached and pushed to each role joinTeam creates. endTeam, disbandTeam and
 * destroy stop and clear the role, after which queries return the single role name, 0 members,
 * STATUS_UNINITED, null or -1.
 */
package unnamed;

import android.content.Context;

import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.role.RoleFactory;

public class TeamManager{

    private final String tag = TeamManager.class.getSimpleName();

    private static TeamManager instance;
    private BaseRole role;
    private Context context;
    private UserInfo userInfo;
    private SportStatic sportStatic;
    private String label;

    public TeamManager(Context context, UserInfo currentUser) {
        this.userInfo = currentUser;
        this.context = context;
    }

    /**
     * Creates the shared manager on first call; later calls ignore their arguments. The
     * no-argument form returns null until this has run.
     */
    public static TeamManager getInstance(Context context, UserInfo userInfo) {
        if (instance == null) {
            instance = new TeamManager(context, userInfo);
        }

        return instance;
    }
    
    public static TeamManager getInstance(){
        return instance;
    }

    /**
     * A label is kept only with non-null data; passing null data also clears the label. The data
     * reaches the current role at once, and any later role gets it through joinTeam.
     */
    public void setSportStatic(SportStatic sportStatic, String label) {
        this.sportStatic = sportStatic;
        if (sportStatic != null) {
            this.label = label;
        } else {
            this.label = null;
        }
        if (role != null) {
            role.setStaticInfo(sportStatic);
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * destroy stops the role and sets userInfo to null, so the new user must be assigned after it,
     * not before.
     */
    public void updateUser(UserInfo userInfo) {
        Logger.info(tag, "updateUser | " + (userInfo == null ? null : userInfo.toString()));
        destroy();
        this.userInfo = userInfo;
    }

    /**
     * Returns data only for a role whose status is neither STATUS_OVER nor STATUS_UNINITED;
     * otherwise it returns null.
     */
    public final SportStatic getSportStatic() {
        SportStatic current = null;
        if (role != null) {
            CyclingStatus status = role.getStatus();
            if (status != CyclingStatus.STATUS_OVER &&  status != CyclingStatus.STATUS_UNINITED) {
                current = role.getStaticInfo();
            } else {
                Logger.debug(tag, "getCurrentCycling | cycling not active.");
            }
        }
        return current;
    }

    public final TeamInfo getTeam() {
        return role != null ? role.getTeamInfo() : null;
    }

    public final RoleFactory.RoleName getRoleName() {
        RoleFactory.RoleName name = RoleFactory.RoleName.ROLE_SINGLE;
        if (role != null) {
            name = role.getRoleName();
        }
        return name;
    }

    public int getMemberCount() {
        return role != null ? role.getMemberCount() : 0;
    }

    public CyclingStatus getCyclingStatus() {
        CyclingStatus status = CyclingStatus.STATUS_UNINITED;
        if (role != null) {
            status = role.getStatus();
        }
        return status;
    }

    public void prepareQuickTeam() {
        Logger.info(tag, "prepareQuickTeam");

        if (role != null) {
            role.stop();
        }

        // Any earlier role is stopped first, so only one role is active. The user passed in is
        // null after destroy until updateUser runs.
        role = RoleFactory.getInstance().createRole(RoleFactory.RoleName.ROLE_TEAM_LEADER, userInfo);
        role.onPrepare();
    }

    public void createTeam(TeamInfo team) {
        if (role == null) {
            Logger.warn(tag, "createTeam | unexpected role is null.");
            return;
        }

        // Unlike joinTeam, the role starts with no sport data. It uses the team's own member id
        // and a null start time. team is dereferenced, so it must be non-null.
        role.setStaticInfo((SportStatic) null);
        role.start(team, team.getTeamMemberId());
        role.onStart(null);
    }

    public void joinTeam(TeamInfo team, long teamMemberId) {
        Logger.info(tag, "joinTeam");

        if (team != null) {

            if (role != null) {
                role.stop();
            }

            UserInfo leader = team.getLeaderInfo();
            //check if user is leader.
            if (leader != null && userInfo != null && leader.getId() == userInfo.getId()) {
                Logger.info(tag, "joinTeam | create leader instance.");

                role = RoleFactory.getInstance().createRole(RoleFactory.RoleName.ROLE_TEAM_LEADER, userInfo);
            } else {
                Logger.info(tag, "joinTeam | create member instance.");

                role = RoleFactory.getInstance().createRole(RoleFactory.RoleName.ROLE_TEAM_MEMBER, userInfo);
            }

            // Order: prepare, attach the cached sport data, start with the given member id, then
            // onStart with the team's start time.
            role.onPrepare();
            role.setStaticInfo(sportStatic);
            role.start(team, teamMemberId);
            role.onStart(team.getStartTime());
        }
    }

    public void endTeam() {
        if (role == null) {
            Logger.warn(tag, "endTeam | unexpected role is null.");
            return;
        }

        // The role is notified before it is stopped and cleared.
        role.onTeamEnded();
        role.stop();
        role = null;
    }

    public void disbandTeam() {
        if (role == null) {
            Logger.warn(tag, "disbandTeam | unexpected role is null.");
            return;
        }

        // If a ride is still active (neither over nor uninited), onCyclingEnded runs first so the
        // ride ends before the team is disbanded.
        if (role.getStatus() != CyclingStatus.STATUS_OVER && role.getStatus() != CyclingStatus.STATUS_UNINITED) {
            Logger.debug(tag, "disbandTeam | cycling not ended yet.");
            role.onCyclingEnded();
        }

        role.onTeamDisband();
        role.stop();
        role = null;
    }

    public void updateTeam(TeamInfo team) {
        // Ignored when there is no role or the role has no team yet.
        if (role != null && role.getTeamInfo() != null) {
            role.updateTeam(team);
        }
    }

    public void destroy() {
        Logger.info(tag, "onDestroy");

        if (role != null) {
            role.stop();
            role = null;
        }

        // The user is cleared along with the role, so roles created later receive null until
        // updateUser supplies a user.
        userInfo = null;
    }

    public UserExerciseInfo getExerciseInfo() {
        return role == null ? null : role.getExerciseInfo();
    }

    public long getExerciseTag() {
        UserExerciseInfo info = getExerciseInfo();
        return info != null ? info.getTag() : -1;
    }
}
