/*
 * Gives the CommonCycling base fixed tuning values: a point limit of 3 and speed thresholds where
 * max, high and low share one value and medium returns 10. The values match SelfCyclingEngine.
 */
package unnamed;

import com.norbenex.client.cycling.CommonCycling;
import com.norbenex.client.metadata.UserInfo;

public class AlternateCyclingEngine extends CommonCycling {
    private final int mode = 3;

    public AlternateCyclingEngine(UserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public int getMaxPoints() {
        return 3;
    }

    @Override
    public float getMaxSpeed() {
        return 1.388889F;
    }

    @Override
    public float getMediumSpeed() {
        return 10.0F;
    }

    @Override
    public float getHighSpeed() {
        return 1.388889F;
    }

    @Override
    public float getLowSpeed() {
        return 1.388889F;
    }
}
