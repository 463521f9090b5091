package unnamed;

import com.norbenex.client.cycling.CommonCycling.CyclingStatus;

/**
 * Event carrying the new status of the single ride.
 */
public class SportStatusChangedEvent {
    private CyclingStatus status;

    public SportStatusChangedEvent(CyclingStatus status) {
        this.status = status;
    }

    public CyclingStatus getStatus() {
        return status;
    }
}
