/*
 * Holds one activity entry paired with an int join flag; ExerciseEntryDataMapper copies the flag
 * onto the model it builds from the activity, and a null activity yields no model.
 */
package com.norbenex.client.exercise.data.entry;

import com.dodola.rocoo.Hack;

public class ExerciseEntry {
    private ExerciseBaseEntry activity;

    private int isJoined;

    public ExerciseEntry() {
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

    public int getIsJoined() {
        return isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }
}
