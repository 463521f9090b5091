/*
 * Value posted on the event bus describing a role's state. It has no setters, so it never changes
 * after construction.
 */
package unnamed;

import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.role.RoleFactory.RoleName;

/**
 * event carrying the role name, team status and cycling status.
 */
public class RoleStatusEvent {
    private RoleName role;
    /**
     * Holds whatever int the poster passes; BaseRole passes the team controller's status value
     * here, or 0 without a team.
     */
    private int count;
    private CyclingStatus status;

    public RoleStatusEvent(RoleName role, int count, CyclingStatus status) {
        this.role = role;
        this.count = count;
        this.status = status;
    }

    public RoleName getRole() {
        return role;
    }

    public int getCount() {
        return count;
    }

    public CyclingStatus getStatus() {
        return status;
    }
}
