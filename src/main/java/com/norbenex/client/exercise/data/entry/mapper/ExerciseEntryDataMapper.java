/*
 * Turns parsed response entries into the models used elsewhere. The list overloads walk a
 * response's list and call a single-item overload for each element. Every overload returns null
 * for a null input, and the list overloads also return null, not an empty list, when the list is
 * missing or empty. Members are flagged as leader or as the current user while being copied, and
 * the current user's id is read once per list.
 */
package com.norbenex.client.exercise.data.entry.mapper;

import com.dodola.rocoo.Hack;
import com.norbenex.client.exercise.data.entry.ExerciseBaseEntry;
import com.norbenex.client.exercise.data.entry.ExerciseEntry;
import com.norbenex.client.exercise.data.entry.ExerciseMemberEntry;
import com.norbenex.client.exercise.data.entry.ExerciseRouteEntry;
import com.norbenex.client.exercise.data.response.RespExerciseList;
import com.norbenex.client.exercise.data.response.RespExerciseMember;
import com.norbenex.client.exercise.model.ExerciseModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExerciseMember;
import unnamed.ExerciseRouteModel;
import unnamed.UserManager;

public class ExerciseEntryDataMapper {
    public ExerciseEntryDataMapper()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null if the entry or its activity is null; past that check
     * transform(ExerciseBaseEntry) cannot return null, so setting the join flag cannot throw.
     */
    public static ExerciseModel transform(ExerciseEntry details)
    {
        ExerciseModel result = null;
        if (details != null && details.getActivity() != null) {
            result = transform(details.getActivity());
            result.setIsJoined(details.getIsJoined());
        }

        return result;
    }

    public static ExerciseModel transform(ExerciseBaseEntry details)
    {
        ExerciseModel result = null;

        if (details != null) {
            // Field-by-field copy; id is never set here, so the model's id stays 0.
            result = new ExerciseModel();

            result.setDistance(details.getDistance());
            result.setActivityId(details.getActivityId());
            result.setActivityName(details.getActivityName());
            result.setBackgroundUrl(details.getBackgroundUrl());
            result.setClubId(details.getClubId());
            result.setConvergence(details.getConvergence());
            result.setDescriptions(details.getDescriptions());
            result.setIcon(details.getIcon());
            result.setLeaderId(details.getLeaderId());
            result.setThumbIcon(details.getThumbIcon());
            result.setTotalCount(details.getTotalCount());
            result.setLevel(details.getLevel());
            result.setBackgroundUrl(details.getBackgroundUrl());
            result.setStartTime(details.getStartTime());
            result.setStatus(details.getStatus());
            result.setNickName(details.getNickName());
        }

        return result;
    }

    public static List<ExerciseModel> transform(RespExerciseList details)
    {
        List<ExerciseModel> result = null;
        if (details != null && details.getClubActivityList() != null && !details.getClubActivityList().isEmpty()) {
            // Capacity 20 is only a sizing hint and the list grows past it. An entry whose
            // activity is null adds a null element, so callers may meet null items.
            result = new ArrayList<ExerciseModel>(20);
            for (ExerciseEntry details2 : details.getClubActivityList()) {
                result.add(transform(details2));
            }
        }
        return result;
    }

    public static ExerciseRouteModel transform(ExerciseRouteEntry details)
    {
        ExerciseRouteModel result = null;
        if (details != null) {
            result = new ExerciseRouteModel();

            // Only the GPX URL is copied; the entry's other route fields do not reach the model.
            result.setGpxFileUrl(details.getGpxFileUrl());
        }
        return result;
    }

    public static List<ExerciseMember> transform(RespExerciseMember details)
    {
        List<ExerciseMember> result = null;
        if (details != null && details.getActivityMemberList() != null && !details.getActivityMemberList().isEmpty()) {
            result = new ArrayList<ExerciseMember>(20);
            List<ExerciseMemberEntry> members = details.getActivityMemberList();
            // Looked up once per list rather than per member; falls back to 0 when there is no
            // manager or no current user, in which case a member with user id 0 is the one flagged
            // as self.
            int userId = (UserManager.getInstance() != null && UserManager.getInstance().getCurrentUser() != null) ? UserManager
                    .getInstance().getCurrentUser()
                    .getUserId() : 0;
            for (ExerciseMemberEntry details2 : members) {
                result.add(transform(details2,userId));
            }
        }
        return result;
    }

    /**
     * Leader and self are only ever set to true here: isLeader 1 sets leader, while 0 or 2 leaves
     * it as the model created it; self is set only on an exact user id match.
     */
    private static ExerciseMember transform(ExerciseMemberEntry details, int userId)
    {
        ExerciseMember result = null;

        if (details != null) {
            result = new ExerciseMember();
            result.setIcon(details.getIcon());
            result.setThumbIcon(details.getThumbIcon());
            result.setId(details.getId());
            result.setUserId(details.getUserId());
            result.setNickName(details.getNickName());
            result.setJoinTime(details.getJoinTime());
            if (details.getIsLeader() == 1)
                result.setLeader(true);

            if (details.getUserId() == userId)
                result.setSelf(true);
        }

        return result;
    }
}
