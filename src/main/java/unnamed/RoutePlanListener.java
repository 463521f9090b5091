/*
 * Receives the result of adding a cycling route and broadcasts it as an EventSetRoutePlan on the
 * default EventBus. Result code 0 gives plan type 0, and any other code gives type 1; the route id
 * is only received.
 */
package unnamed;

import android.util.Log;

import com.norbenex.client.business.team.EventSetRoutePlan;

import de.greenrobot.event.EventBus;

class RoutePlanListener implements CyclingRouteHelper.AddNewRouteCallback {
    final RoutePlanManager controller;

    RoutePlanListener(RoutePlanManager manager) {
        this.controller = manager;
    }

    @Override
    public void onResult(int rscode, long RouteID) {
        Log.i("cyclingline", "setPath--" + rscode);
        EventSetRoutePlan eventobject = new EventSetRoutePlan();
        if (rscode == 0) {
            eventobject.setRoutePlanType(0);
        } else {
            eventobject.setRoutePlanType(1);
        }

        EventBus.getDefault().post(eventobject);
    }
}
