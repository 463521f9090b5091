/*
 * Forwards exercise record operations to the shared DbDriverHelper. Each method makes a single
 * call with its arguments unchanged and returns that call's int. Only save has logic of its own:
 * it first converts a CycloWatchExeciseInfo into a UserExerciseInfo, then stores it through the
 * same setUserExerciseInfo call that saveExercise uses.
 */
package unnamed;

import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

public class ExerciseDelegate {

	public int queryExercises(ArrayList<UserExerciseInfo> exerciseInfos, long tag, long userid, int pageCount, int pageIndex){
		return DbDriverHelper.getInstance().getExerciseListInfo(exerciseInfos, tag, userid, pageCount, pageIndex);
	}
	
	public int updateExercises(ArrayList<UserExerciseInfo> exerciseInfos){
		return DbDriverHelper.getInstance().getUserExerciseBySaveStatus(exerciseInfos);
	}

	public int updateExercise(UserExerciseInfo exerciseInfo){
		return DbDriverHelper.getInstance().setUserExerciseInfoNotExist(exerciseInfo);
	}

	public int saveExercise(UserExerciseInfo userExerciseInfo){
		return DbDriverHelper.getInstance().setUserExerciseInfo(userExerciseInfo);
	}
	
	public int removeExercises(long tag, long userid){
		return DbDriverHelper.getInstance().getExerciseListCount(tag, userid);
	}
	
	public int removeExerciseById(long id){
		return DbDriverHelper.getInstance().setManualUEITeamUploadStatus(id);
	}
	
	
	public int countExercises(long id){
		return DbDriverHelper.getInstance().setUEIUploadStatus(id);
	}

	public int queryExerciseTrack(long id, long userId){
		return DbDriverHelper.getInstance().setUEIUploadStatusAndServiceId(id, userId);
	}

	public int queryExerciseById(long id){
		return DbDriverHelper.getInstance().setUEITeamUploadStatus(id);
	}
	
	public int deleteExercise(long id){
		return DbDriverHelper.getInstance().delUserExerciseInfoByName(id);
	}

	public int updateExerciseList(ArrayList<UserExerciseInfo> newExerciseInfos, int uploadStatus, long id){
		return DbDriverHelper.getInstance().getUserExerciseByUploadStatus(newExerciseInfos, uploadStatus, id);
	}

	/** 码表的一条骑行记录存为本地的骑行记录(类型 2)；uploaded 时记为已上传 */
	public int save(CycloWatchExeciseInfo info, boolean uploaded){
		// A fresh record is built, so any field not copied below keeps its UserExerciseInfo
		// default.
		UserExerciseInfo exercise = new UserExerciseInfo();
		// The watch record id becomes the tag, and the device serial id is kept on the record.
		exercise.setTag(info.getRecordId());
		exercise.setType(2);
		exercise.setCyclingType(2);
		exercise.setTitle(info.getTitle());
		exercise.setDistance(info.getDistance());
		// The watch's time value is stored as the duration.
		exercise.setDuration(info.getTime());
		exercise.setAvgSpeed(info.getAvgSpeed());
		exercise.setMaxSpeed(info.getMaxSpeed());
		exercise.setCalorie(info.getCalorie());
		exercise.setStartTime(info.getStartTime());
		exercise.setEndTime(info.getEndTime());
		exercise.setExceptionFlag(info.getExceptionFlag());
		exercise.setCyclowatchSerialId(info.getDeviceSerialId());
		// Example: uploaded true stores upload status 1, and false stores 0.
		exercise.setUploadStatus(uploaded ? 1 : 0);
		return DbDriverHelper.getInstance().setUserExerciseInfo(exercise);
	}
}
