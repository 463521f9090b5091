/*
 * Runnable that stops a frame animation and then, if the shared CyclingManager reports the ride as
 * not yet initialised or already over, starts a new ride and closes the hosting activity.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.norbenex.client.business.sport.SelfIndicateNumActivity;
import com.norbenex.client.cycling.CommonCycling;

public class AnimationStopTask implements Runnable {
    final SelfIndicateNumActivity activity;
    final AnimationDrawable drawable;

    public AnimationStopTask(SelfIndicateNumActivity selfindicatenumactivity, AnimationDrawable animationdrawable) {
        activity = selfindicatenumactivity;
        drawable = animationdrawable;
    }

    public void run() {
        // The animation stops on every run, even when no ride is started.
        drawable.stop();
        if (CyclingManager.getInstance().getStatus() == CommonCycling.CyclingStatus.STATUS_UNINITED
                || CyclingManager.getInstance().getStatus() == CommonCycling.CyclingStatus.STATUS_OVER) {
            CyclingManager.getInstance().startCycling();
            activity.finish();
        }
    }
}
