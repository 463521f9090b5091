package unnamed;

import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.Date;

/**
 * the team ride's recorder: keeps the UserTeamExerciseInfo of the team in the local team exercise table.
 */
public class RecordController extends BaseRecorder {
	private final String logTag = "RecordController";
	private UserTeamExerciseInfo exerciseInfo = new UserTeamExerciseInfo();

	public RecordController(long tag, TeamInfo team) {
		super(tag);
		if (team != null) {
			exerciseInfo.setTeamId(team.getId());
			exerciseInfo.setTeamName(team.getTeamName());
			exerciseInfo.setTeamMemberId(team.getTeamMemberId());
			exerciseInfo.setTeamDesc(team.getDesc());
			exerciseInfo.setTotalMember(team.getTotalCount());
			if (team.getLeaderInfo() != null) {
				exerciseInfo.setLeaderId(team.getLeaderInfo().getId());
			}
			if (team.getChatGroup() != null) {
				exerciseInfo.setChatGroupId(team.getChatGroup().getGroupId());
			}
		}
	}

	@Override
	public void startRecord(String startTime) {
		exerciseInfo.setTag(tag);
		exerciseInfo.setPath(path);
		exerciseInfo.setStartTime(startTime);
		exerciseInfo.setSaveFlag(1);
		new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(exerciseInfo);
	}

	@Override
	public boolean finishRecord() {
		if (sportStatic == null || !isRecording()) return false;

		fillRecord();
		exerciseInfo.setSaveFlag(1);
		new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(exerciseInfo);
		return true;
	}

	@Override
	public boolean saveRecord(String title, String content, String path) {
		Logger.info(logTag, "saveRecord");
		if (sportStatic == null || !isRecording()) return false;

		fillRecord();
		if (!StringUtils.isEmpty(title)) {
			exerciseInfo.setTitle(title);
		}
		if (!StringUtils.isEmpty(content)) {
			exerciseInfo.setContent(content);
		}
		if (!StringUtils.isEmpty(path)) {
			exerciseInfo.setScreenShotImgPath(path);
		}
		exerciseInfo.setSaveFlag(0);
		exerciseInfo.setManualUploadStatus(0);
		new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(exerciseInfo);
		return true;
	}

	@Override
	public void discardRecord() {
		new DataHelperImpl().getTeamExerciseDelegate().deleteTeamExercise(tag);
	}

	@Override
	public FilePathName getFilePathName() {
		FilePathName pathName = new FilePathName();
		pathName.setName(exerciseInfo.getName());
		pathName.setPath(exerciseInfo.getPath());
		return pathName;
	}

	public UserTeamExerciseInfo getExerciseInfo() {
		return exerciseInfo;
	}

	private void fillRecord() {
		UserManager manager = UserManager.peekInstance();
		if (manager != null && manager.getCurrentUser() != null) {
			UserInfo userInfo = manager.getCurrentUser();
			exerciseInfo.setCity(userInfo.getCurrentCity());
			exerciseInfo.setLatitude(userInfo.getCurrentLatitude());
			exerciseInfo.setLongitude(userInfo.getCurrentLongitude());
		}
		fillSportData(exerciseInfo, new Date());
	}
}
