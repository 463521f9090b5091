/*
 * Parses raw JSON response strings into response types with fastjson. Each method returns null for
 * a null or empty string, and also when parsing throws, since the exception is caught and dropped,
 * so null covers both missing and malformed input. The results match the input types of
 * ExerciseEntryDataMapper's transform overloads.
 */
package com.norbenex.client.exercise.data.entry.mapper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dodola.rocoo.Hack;
import com.norbenex.client.exercise.data.entry.ExerciseEntry;
import com.norbenex.client.exercise.data.response.RespExerciseDetail;
import com.norbenex.client.exercise.data.response.RespExerciseList;
import com.norbenex.client.exercise.data.response.RespExerciseMember;

public class ExerciseEntryJsonMapper {
    public ExerciseEntryJsonMapper()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A detail body carries a base activity and its route, not an ExerciseEntry.
     */
    public static RespExerciseDetail transformExerciseDetail(String jsonResponse)
    {
        RespExerciseDetail exerciseDetail = null;
        if (TextUtils.isEmpty(jsonResponse)) {
            return exerciseDetail;
        }

        // Any parse failure leaves the null assigned above as the result.
        try {
            exerciseDetail = JSON.parseObject(jsonResponse, RespExerciseDetail.class);
        } catch (Exception e) {
        }

        return exerciseDetail;
    }

    /**
     * Parses the body straight into ExerciseEntry with no wrapping response type.
     */
    public static ExerciseEntry transformCreateExercise(String jsonResponse)
    {
        ExerciseEntry exerciseDetail = null;
        if (TextUtils.isEmpty(jsonResponse)) {
            return exerciseDetail;
        }

        try {
            exerciseDetail = JSON.parseObject(jsonResponse, ExerciseEntry.class);
        } catch (Exception e) {
        }

        return exerciseDetail;
    }

    public static RespExerciseList transformExerciseEntityCollection(String jsonResponse)
    {
        RespExerciseList clubResp = null;
        if (TextUtils.isEmpty(jsonResponse)) {
            return clubResp;
        }

        try {
            clubResp = JSON.parseObject(jsonResponse, RespExerciseList.class);
        } catch (Exception e) {
        }

        return clubResp;
    }

    public static RespExerciseMember transformExerciseMembers(String jsonResponse)
    {
        RespExerciseMember members = null;
        if (TextUtils.isEmpty(jsonResponse)) {
            return members;
        }

        try {
            members = JSON.parseObject(jsonResponse, RespExerciseMember.class);
        } catch (Exception e) {
        }

        return members;
    }
}
