package unnamed;

import com.norbenex.client.domain.model.ClubMemberModel;
import com.norbenex.client.domain.model.respond.RespClubMemberListParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 俱乐部成员地图：查询成员的位置(queryClubMemberLocation)，打开/关闭自己的位置共享(setLbsStatus)
 */
public class ClubLbsManager extends MvpPresenter<LbsView> {

	/** 查询一个成员的位置；应答带回俱乐部里共享位置的成员 */
	public void queryMemberLocation(final long userId, long clubId) {
		if (view == null || view.context() == null) {
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("clubId", clubId);
		param.put("userId", userId);
		view.showLoading();
		ClubRequest.send(view.context(), "queryClubMemberLocation", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				view.hideLoading();
				if (code != 0) {
					view.showRetry();
					view.showError(reason);
					return;
				}
				view.hideRetry();
				RespClubMemberListParam resp = ClubRequest.parse(data, RespClubMemberListParam.class);
				List<ClubMemberModel> members = resp == null ? null : resp.getClubMemberList();
				if (members == null) {
					return;
				}
				for (ClubMemberModel member : members) {
					if (member.getUserId() == userId) {
						view.onMemberLocated(member);
					}
				}
				view.onMembersLoaded(members);
			}
		});
	}

	/** 打开(true)或关闭自己的位置共享 */
	public void setLbsStatus(final boolean open) {
		if (view == null || view.context() == null) {
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("lbsStatus", open ? 1 : 0);
		view.setLbsSwitchEnabled(false);
		ClubRequest.send(view.context(), "setLbsStatus", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (code == 0) {
					UserManager.getInstance().setLbsStatus(open ? 1L : 0L);
				}
				if (view == null) {
					return;
				}
				view.setLbsSwitchEnabled(true);
				if (code != 0) {
					view.showError(reason);
				}
			}
		});
	}
}
