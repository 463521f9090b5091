/*
 * Wraps the list of activity entries parsed from JSON; ExerciseEntryDataMapper treats a null and
 * an empty list alike and returns null rather than models.
 */
package com.norbenex.client.exercise.data.response;

import com.dodola.rocoo.Hack;
import com.norbenex.client.exercise.data.entry.ExerciseEntry;

import java.util.List;

public class RespExerciseList {
    private List<ExerciseEntry> clubActivityList;

    public RespExerciseList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<ExerciseEntry> getClubActivityList() {
        return clubActivityList;
    }

    public void setClubActivityList(List<ExerciseEntry> clubActivityList) {
        this.clubActivityList = clubActivityList;
    }
}
