/*
 * Lazily created singleton that turns a SportStatic ride summary into a UserExerciseInfo record.
 * The current time becomes the end time. The track file path and exercise tag come from
 * CyclingManager, and the city and coordinates come from the current user when one exists. A null
 * summary returns null before anything is built.
 */
package unnamed;

import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.Date;

public class ExerciseInfoBuilder {
    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static ExerciseInfoBuilder instance = null;
    private static final String TAG;

    private ExerciseInfoBuilder() {
    }

    public static ExerciseInfoBuilder getInstance() {
        if (null == instance) {
            instance = new ExerciseInfoBuilder();
        }
        return instance;
    }

    public UserExerciseInfo buildExerciseInfo(SportStatic sportstatic) {
        if (null == sportstatic) {
            return null;
        }
        UserExerciseInfo userexerciseinfo = new UserExerciseInfo();
        // Type 0 is set on every record built here.
        userexerciseinfo.setType(0);
        // The end time is the moment this method runs, formatted with the same pattern as the
        // start time below.
        userexerciseinfo.setEndTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if (null != CyclingManager.getInstance()) {
            FilePathName filepathname = CyclingManager.getInstance().getFilePathName();
            long l = CyclingManager.getInstance().getExerciseTag();
            userexerciseinfo.setPath(filepathname.getPath());
            userexerciseinfo.setTag(l);
        }
        // When there is no user manager or no current user, the city and coordinate fields are
        // left unset.
        if (null != UserManager.peekInstance() && null != UserManager.peekInstance().getCurrentUser()) {
            UserInfo userinfo = UserManager.peekInstance().getCurrentUser();
            userexerciseinfo.setCity(userinfo.getCurrentCity());
            userexerciseinfo.setLatitude(userinfo.getCurrentLatitude());
            userexerciseinfo.setLongitude(userinfo.getCurrentLongitude());
        }
        if (null != sportstatic) {
            // getBeginTime is used as epoch milliseconds, since it is passed to new Date(long).
            userexerciseinfo.setStartTime(DateUtils.format(new Date(sportstatic.getBeginTime()), "yyyy-MM-dd HH:mm:ss"));
            userexerciseinfo.setAvgSpeed(sportstatic.getAverageSpeed());
            userexerciseinfo.setDistance(sportstatic.getRidingDistance());
            userexerciseinfo.setMaxSpeed(sportstatic.getMaxSpeed());
            userexerciseinfo.setMaxElevation(sportstatic.getMaxElevation());
            userexerciseinfo.setDuration(sportstatic.getRidingTime());
            userexerciseinfo.setTimeForMaxSpeed(sportstatic.getTimeForMaxSpeed());
            userexerciseinfo.setDistanceForMaxSpeed(sportstatic.getDistanceForMaxSpeed());
            userexerciseinfo.setSpeedForMaxElevation(sportstatic.getSpeedForMaxElevation());
            userexerciseinfo.setUpgradeDistance(sportstatic.getUpRiddingDistance());
            userexerciseinfo.setDowngradeDistance(sportstatic.getDownRiddingDistance());
            userexerciseinfo.setEleForMaxSpeed(sportstatic.getEleForMaxSpeed());
            userexerciseinfo.setTimeForMaxElevation(sportstatic.getTimeForMaxElevation());
        }
        return userexerciseinfo;
    }

    static {
        // TAG holds the simple class name, "ExerciseInfoBuilder".
        TAG = ExerciseInfoBuilder.class.getSimpleName();
    }
}
