/*
 * Turns JSON text into exercise-related objects with fastjson and catches every exception, so
 * callers get a fallback value instead of an exception. The list parser falls back to an empty
 * list, while the single-object parsers and the team-member parser fall back to null.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.business.exercise.metadata.CreateExerciseResult;
import com.norbenex.client.business.team.metadata.TeamParser;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class ExerciseParser
{

    private static final String TAG = ExerciseParser.class.getSimpleName();

    public static List<Exercise> parseExerciseList(String content)
    {
        List<Exercise> exercises = new ArrayList<Exercise>();
        try
        {
            // If this throws, the empty list created above is returned.
            exercises = JSONArray.parseArray(content, Exercise.class);
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.toString());
        }
        return exercises;
    }

    public static CreateExerciseResult parseCreateExerciseResult(String content)
    {
        CreateExerciseResult result = null;
        try
        {
            result = JSONObject.parseObject(content, CreateExerciseResult.class);
        }
        catch (Exception e)
        {
            // Unlike the other methods, failures here print the stack trace rather than going
            // through Logger.
            e.printStackTrace();
        }
        return result;
    }

    public static Exercise parseExercise(String content)
    {
        Exercise exercise = null;
        try
        {
            exercise = JSONObject.parseObject(content, Exercise.class);
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.toString());
        }
        return exercise;
    }

    public static ArrayList<TeamMemberInfo> parseTeamMembers(Location location, String content)
    {
        ArrayList<TeamMemberInfo> members = null;
        try
        {
            // Delegates to TeamParser together with the location; any exception it throws leaves
            // members null.
            members = TeamParser.parseUserAroundResult(content, location);
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.toString());
        }
        return members;
    }
}
