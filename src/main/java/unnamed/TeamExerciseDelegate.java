package unnamed;

import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;

public class TeamExerciseDelegate {

	public int saveTeamExercise(UserTeamExerciseInfo teamExerciseInfo){
		return DbDriverHelper.getInstance().saveUserTeamExerciseInfo(teamExerciseInfo);
	}
	
	public int saveMembers(ArrayList<MemberCyclingInfo> targetMembers, long teamId){
		return DbDriverHelper.getInstance().loadTeamMembers(targetMembers, teamId);
	}

	public int updateTeamExercises(ArrayList<UserTeamExerciseInfo> exerciseList, int uploadStatus, long userId){
		return DbDriverHelper.getInstance().loadUnuploadedTeamExerciseInfos(exerciseList, uploadStatus, userId);
	}
	
	public int saveTeamExercises(ArrayList<UserTeamExerciseInfo> exerciseList){
		return DbDriverHelper.getInstance().loadSavedTeamExerciseInfos(exerciseList);
	}
	
	public int updateTeamExercise(UserTeamExerciseInfo teamExerciseInfo, long teamId){
		return DbDriverHelper.getInstance().loadTeamExerciseInfo(teamExerciseInfo, teamId);
	}

	public int deleteTeamExercise(long id){
		return  DbDriverHelper.getInstance().deleteTeamExerciseInfo(id);
	}

	public int queryTeamExercise(long id){
		return DbDriverHelper.getInstance().hideTeamExercise(id);
	}

}
