/*
 * Forwards team exercise storage to the shared DbDriverHelper. Each method makes one call with its
 * arguments unchanged and returns that call's int. Members are fetched by team id through
 * getTeamMembersByTag, and team records by upload status and user id or by save status.
 * queryTeamExercise passes its id to hideTeamExercise.
 */
package unnamed;

import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;

public class TeamExerciseDelegate {

	public int saveTeamExercise(UserTeamExerciseInfo teamExerciseInfo){
		return DbDriverHelper.getInstance().setUserTeamExerciseInfo(teamExerciseInfo);
	}
	
	public int saveMembers(ArrayList<MemberCyclingInfo> targetMembers, long teamId){
		return DbDriverHelper.getInstance().getTeamMembersByTag(targetMembers, teamId);
	}

	public int updateTeamExercises(ArrayList<UserTeamExerciseInfo> exerciseList, int uploadStatus, long userId){
		return DbDriverHelper.getInstance().getUserTeamExerciseByUploadStatus(exerciseList, uploadStatus, userId);
	}
	
	public int saveTeamExercises(ArrayList<UserTeamExerciseInfo> exerciseList){
		return DbDriverHelper.getInstance().getUserTeamExerciseBySaveStatus(exerciseList);
	}
	
	public int updateTeamExercise(UserTeamExerciseInfo teamExerciseInfo, long teamId){
		return DbDriverHelper.getInstance().getUserTeamExerciseInfo(teamExerciseInfo, teamId);
	}

	public int deleteTeamExercise(long id){
		return  DbDriverHelper.getInstance().delUserTeamExerciseInfoByTag(id);
	}

	public int queryTeamExercise(long id){
		return DbDriverHelper.getInstance().hideTeamExercise(id);
	}

}
