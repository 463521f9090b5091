package unnamed;

import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;

/**
 * 从数据库加载待退出的团队，并组成队列
 * 
 */
class PendingQuitLoader extends Thread {
	/** 退队管理对象 */
	final TeamQuitManager manager;

	/**
	 * 构造方法
	 * 
	 * @param manager
	 *            TeamQuitManager
	 */
	PendingQuitLoader(TeamQuitManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * 核心逻辑
	 */
	public void run() {
		synchronized (TeamQuitManager.class) {
			ArrayList<UserTeamExerciseInfo> teamExercises = new ArrayList<UserTeamExerciseInfo>(
					2);
			int ret = DbDriverHelper.getInstance().getUserTeamExerciseByQuitFlag(
					teamExercises, 1);
			if (ret != 0 || teamExercises == null || teamExercises.isEmpty()) {
				return;
			}

			for (UserTeamExerciseInfo info : teamExercises) {
				if (info != null) {
					manager.doQuitTeam(info);
				}
			}
		}
	}
}
