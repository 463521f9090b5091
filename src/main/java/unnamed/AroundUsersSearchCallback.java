package unnamed;

import com.norbenex.client.business.chat.AroundUsersActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

/**
 * 附近的人查询结果, 交给界面线程更新列表
 */
public class AroundUsersSearchCallback implements TeamListApi.UserAroundListener {
	final AroundUsersActivity activity;

	public AroundUsersSearchCallback(AroundUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ArrayList<TeamMemberInfo> list, int code, boolean removeSelf) {
		activity.runOnUiThread(new AroundUsersUpdateTask(this, list, removeSelf, code));
	}
}
