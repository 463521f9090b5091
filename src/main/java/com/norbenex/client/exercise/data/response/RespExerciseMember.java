/*
 * Wraps an activity's member list as parsed from JSON; ExerciseEntryDataMapper turns it into
 * member models and returns null when the list is null or empty.
 */
package com.norbenex.client.exercise.data.response;

import com.dodola.rocoo.Hack;
import com.norbenex.client.exercise.data.entry.ExerciseMemberEntry;

import java.util.List;

public class RespExerciseMember {
    private List<ExerciseMemberEntry> activityMemberList;

    public RespExerciseMember() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ExerciseMemberEntry> getActivityMemberList() {
        return activityMemberList;
    }

    public void setActivityMemberList(List<ExerciseMemberEntry> activityMemberList) {
        this.activityMemberList = activityMemberList;
    }
}
