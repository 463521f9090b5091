/*
 * Response shape for one activity's details, pairing its base activity with its route;
 * ExerciseEntryJsonMapper fills it from JSON, leaving a part null when the response lacks it.
 */
package com.norbenex.client.exercise.data.response;

import com.dodola.rocoo.Hack;
import com.norbenex.client.exercise.data.entry.ExerciseBaseEntry;
import com.norbenex.client.exercise.data.entry.ExerciseRouteEntry;

public class RespExerciseDetail {
    private ExerciseBaseEntry activity;

    /**
     * Only the route's GPX URL is filled from JSON; its other fields are excluded from parsing.
     */
    private ExerciseRouteEntry activityRoute;

    public RespExerciseDetail() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ExerciseBaseEntry getActivity() {
        return activity;
    }

    public void setActivity(ExerciseBaseEntry activity) {
        this.activity = activity;
    }

    public ExerciseRouteEntry getActivityRoute() {
        return activityRoute;
    }

    public void setActivityRoute(ExerciseRouteEntry activityRoute) {
        this.activityRoute = activityRoute;
    }
}
