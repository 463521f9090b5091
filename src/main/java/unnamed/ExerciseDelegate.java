package unnamed;

import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

public class ExerciseDelegate {

	public int queryExercises(ArrayList<UserExerciseInfo> exerciseInfos, long tag, long userid, int pageCount, int pageIndex){
		return DbDriverHelper.getInstance().loadExerciseInfosPage(exerciseInfos, tag, userid, pageCount, pageIndex);
	}
	
	public int updateExercises(ArrayList<UserExerciseInfo> exerciseInfos){
		return DbDriverHelper.getInstance().loadExerciseInfos(exerciseInfos);
	}

	public int updateExercise(UserExerciseInfo exerciseInfo){
		return DbDriverHelper.getInstance().loadExerciseInfo(exerciseInfo);
	}

	public int saveExercise(UserExerciseInfo userExerciseInfo){
		return DbDriverHelper.getInstance().saveUserExerciseInfo(userExerciseInfo);
	}
	
	public int removeExercises(long tag, long userid){
		return DbDriverHelper.getInstance().countExerciseInfos(tag, userid);
	}
	
	public int removeExerciseById(long id){
		return DbDriverHelper.getInstance().markTeamExerciseUploadedManually(id);
	}
	
	
	public int countExercises(long id){
		return DbDriverHelper.getInstance().markExerciseUploaded(id);
	}

	public int queryExerciseTrack(long id, long userId){
		return DbDriverHelper.getInstance().markExerciseUploadedWithService(id, userId);
	}

	public int queryExerciseById(long id){
		return DbDriverHelper.getInstance().markTeamExerciseUploaded(id);
	}
	
	public int deleteExercise(long id){
		return DbDriverHelper.getInstance().deleteUserExerciseInfo(id);
	}

	public int updateExerciseList(ArrayList<UserExerciseInfo> newExerciseInfos, int uploadStatus, long id){
		return DbDriverHelper.getInstance().loadUnuploadedExerciseInfos(newExerciseInfos, uploadStatus, id);
	}
}
