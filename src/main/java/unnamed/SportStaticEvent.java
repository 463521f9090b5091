/*
 * Event pairing sport statistics with a flag; BaseRole fills the flag from the isStatic argument
 * of onSportDataUpdated.
 */
package unnamed;

import com.norbenex.client.map.common.SportStatic;

/**
 * Event carrying up-to-date static info data.
 * 
 */
public class SportStaticEvent {
    private SportStatic sportStatic;
    /**
     * The constructor always overwrites this default.
     */
    private boolean finished = false;

    public SportStaticEvent(SportStatic staticInfo, boolean isFinished) {
        sportStatic = staticInfo;
        finished = isFinished;
    }

    public SportStatic getSportStatic() {
        return sportStatic;
    }

    public boolean isFinished() {
        return finished;
    }
}
