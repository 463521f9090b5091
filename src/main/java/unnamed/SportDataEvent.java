package unnamed;

import com.norbenex.client.map.common.SportStatic;

/**
 * Event carrying the single ride's up-to-date sport data.
 */
public class SportDataEvent {
    private SportStatic sportStatic;
    private boolean speedZero;

    public SportDataEvent(SportStatic sportStatic, boolean isSpeedZero) {
        this.sportStatic = sportStatic;
        this.speedZero = isSpeedZero;
    }

    public SportStatic getSportStatic() {
        return sportStatic;
    }

    public boolean isSpeedZero() {
        return speedZero;
    }
}
