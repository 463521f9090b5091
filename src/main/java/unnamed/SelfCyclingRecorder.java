/*
 * Persists one ride as a single UserExerciseInfo kept for the recorder's lifetime, using
 * sportStatic, tag, path and isRecording from BaseRecorder. startRecord stamps tag, path and start
 * time, sets save flag 1 and updates the stored entry. finishRecord copies the totals and the
 * user's location, writes a generated title and summary, and saves with flag 1. saveRecord copies
 * the same totals with the caller's title, content and screenshot path, saves with flag 0, and
 * passes the record to an existing RecordUploader. discardRecord removes the stored entry and the
 * track file.
 */
package unnamed;

import android.util.Log;

import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.Date;

public class SelfCyclingRecorder extends BaseRecorder{
	
	/**
	 * Never reassigned here, so start, finish and save all fill the same object, and fields set by
	 * one step remain for the next.
	 */
	private UserExerciseInfo exerciseInfo = new UserExerciseInfo();

	public SelfCyclingRecorder(long tag) {
		super(tag);
	}

	@Override
	public boolean saveRecord(String title, String content,String path) {
		Logger.info("SelfCyclingRecorder", "saveRecord");

        // Returns false and writes nothing when there is no sport data or recording has not begun.
        if (sportStatic == null || !isRecording()) return false;

        RequestSender dataStore = new DataHelperImpl();

        //set user geo data.
        if (UserManager.peekInstance() != null
                && UserManager.peekInstance().getCurrentUser() != null) {
            UserInfo userInfo = UserManager.peekInstance().getCurrentUser();

            exerciseInfo.setCity(userInfo.getCurrentCity());
            exerciseInfo.setLatitude(userInfo.getCurrentLatitude());
            exerciseInfo.setLongitude(userInfo.getCurrentLongitude());
        }

        //save normal exercise info data.
        exerciseInfo.setType(0);
        exerciseInfo.setScreenShotImgPath(path);

        Date date = new Date();
        exerciseInfo.setEndTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
        exerciseInfo.setAvgSpeed(sportStatic.getAverageSpeed());
        exerciseInfo.setDistance(sportStatic.getRidingDistance());
        exerciseInfo.setMaxSpeed(sportStatic.getMaxSpeed());
        exerciseInfo.setMaxElevation(sportStatic.getMaxElevation());
        exerciseInfo.setDuration(sportStatic.getRidingTime());
        exerciseInfo.setTimeForMaxSpeed(sportStatic.getTimeForMaxSpeed());
        exerciseInfo.setDistanceForMaxSpeed(sportStatic.getDistanceForMaxSpeed());
        exerciseInfo.setSpeedForMaxElevation(sportStatic.getSpeedForMaxElevation());
        exerciseInfo.setUpgradeDistance(sportStatic.getUpRiddingDistance());
        exerciseInfo.setDowngradeDistance(sportStatic.getDownRiddingDistance());
        exerciseInfo.setEleForMaxSpeed(sportStatic.getEleForMaxSpeed());
        exerciseInfo.setTimeForMaxElevation(sportStatic.getTimeForMaxElevation());

        // An empty title or content keeps the existing value, such as the generated title and
        // summary from a prior finishRecord.
        if (!StringUtils.isEmpty(title)) {
            exerciseInfo.setTitle(title);
        }

        if (!StringUtils.isEmpty(content)) {
            exerciseInfo.setContent(content);
        }
        // saveRecord writes save flag 0, while startRecord and finishRecord write 1.
        exerciseInfo.setSaveFlag(0);
        exerciseInfo.setManualUploadStatus(0);
        Log.e("SelfCyclingRecorder", "saveRecord:"+sportStatic.getEleForMaxSpeed());
        dataStore.getExerciseInfoDelegate().saveExercise(exerciseInfo);

        //start upload record.
        RecordUploader uploader = RecordUploader.getExistingInstance();
        // Uploading happens only when getExistingInstance returns an uploader; the record is saved
        // locally either way.
        if (uploader != null) uploader.uploadRecord(exerciseInfo);

		return true;
	}

	@Override
	public void discardRecord() {
        // The stored entry is deleted only when sport data exists, but the track file is deleted
        // whenever the path is non-empty.
        if (sportStatic != null && exerciseInfo != null) {
            RequestSender dataStore = new DataHelperImpl();
            dataStore.getExerciseInfoDelegate().deleteExercise(exerciseInfo.getTag());
        }

		if(!StringUtils.isEmpty(exerciseInfo.getPath())) {
			FileUtils.deleteFile(exerciseInfo.getPath());
		}
	}

	@Override
	public void startRecord(String startTime) {
        if (exerciseInfo != null) {
            exerciseInfo.setTag(tag);
            exerciseInfo.setPath(this.path);
            exerciseInfo.setStartTime(startTime);
            exerciseInfo.setSaveFlag(1);
            RequestSender dataStore = new DataHelperImpl();
            dataStore.getExerciseInfoDelegate().updateExercise(exerciseInfo);
        }
	}

    @Override
    public FilePathName getFilePathName(){
        // Returns null only if exerciseInfo is null; otherwise name and path are copied as they
        // are, possibly null.
        FilePathName pathName = null;
        if(exerciseInfo != null) {
            pathName = new FilePathName();
            pathName.setName(exerciseInfo.getName());
            pathName.setPath(exerciseInfo.getPath());
        }
        return pathName;
    }

	@Override
	public boolean finishRecord() {
        // Same guard as saveRecord: no data or not recording means nothing is saved.
        if (sportStatic == null || !isRecording()) return false;

        RequestSender dataStore = new DataHelperImpl();

        //save normal exercise info data.
        exerciseInfo.setType(0);

        //set user geo data.
        if (UserManager.peekInstance() != null
                && UserManager.peekInstance().getCurrentUser() != null) {
            UserInfo userInfo = UserManager.peekInstance().getCurrentUser();

            exerciseInfo.setCity(userInfo.getCurrentCity());
            exerciseInfo.setLatitude(userInfo.getCurrentLatitude());
            exerciseInfo.setLongitude(userInfo.getCurrentLongitude());
        }

        Date date = new Date();
        exerciseInfo.setEndTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
        exerciseInfo.setAvgSpeed(sportStatic.getAverageSpeed());
        exerciseInfo.setDistance(sportStatic.getRidingDistance());
        exerciseInfo.setMaxSpeed(sportStatic.getMaxSpeed());
        exerciseInfo.setMaxElevation(sportStatic.getMaxElevation());
         exerciseInfo.setDuration(sportStatic.getRidingTime());
        exerciseInfo.setTimeForMaxSpeed(sportStatic.getTimeForMaxSpeed());
        exerciseInfo.setDistanceForMaxSpeed(sportStatic.getDistanceForMaxSpeed());
        exerciseInfo.setSpeedForMaxElevation(sportStatic.getSpeedForMaxElevation());
        exerciseInfo.setUpgradeDistance(sportStatic.getUpRiddingDistance());
        exerciseInfo.setDowngradeDistance(sportStatic.getDownRiddingDistance());
        exerciseInfo.setEleForMaxSpeed(sportStatic.getEleForMaxSpeed());
        exerciseInfo.setTimeForMaxElevation(sportStatic.getTimeForMaxElevation());
        // Must follow the copying of totals, since buildSummary reads sportStatic. It overwrites
        // title and content with generated text.
        buildSummary(date);
        exerciseInfo.setSaveFlag(1);
        exerciseInfo.setManualUploadStatus(0);
        Log.e("SelfCyclingRecorder", "saveRecord:"+sportStatic.getEleForMaxSpeed());
        dataStore.getExerciseInfoDelegate().saveExercise(exerciseInfo);

		return true;
	}

    /**
     * Builds the title from the date in yyyy-MM-dd form plus a fixed suffix. The content is one
     * sentence with the finish time, riding distance, duration, max speed and average speed, each
     * number formatted with the pattern ###.##. The text labels distance as km and speeds as km/h,
     * so the totals are expected in those units. Does nothing for a null date.
     */
    private void buildSummary(Date date) {

        if (date != null) {
            exerciseInfo.setTitle(DateUtils.format(date, "yyyy-MM-dd") + "的骑行");

            //set summary
            double ridingDistance = sportStatic.getRidingDistance();
            long ridingTime = sportStatic.getRidingTime();
            // The double distance is narrowed to float to fit the formatter's argument.
            String totalDistance = StringUtils.formatNumber((float)ridingDistance, "###.##");
            String maxSpeed = StringUtils.formatNumber(sportStatic.getMaxSpeed(), "###.##");
            String avgSpeed = StringUtils.formatNumber(sportStatic.getAverageSpeed(), "###.##");

            StringBuffer buffer = new StringBuffer();
            buffer.append("我于").append(DateUtils.format(date, "MM月dd日 a HH:mm"))
                    .append("完成了骑行，").append("骑行距离" + totalDistance + "km")
                    .append("骑行时长" + StringUtils.formatDuration(ridingTime) + "，")
                    .append("最高速度" + maxSpeed + "km/h，")
                    .append("平均速度" + avgSpeed + "km/h");
            exerciseInfo.setContent(buffer.toString());
        }

    }

    public UserExerciseInfo getExerciseInfo() {
        return exerciseInfo;
    }
}
