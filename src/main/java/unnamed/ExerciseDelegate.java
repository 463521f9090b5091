package unnamed;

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
}
