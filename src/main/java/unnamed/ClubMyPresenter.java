package unnamed;

import com.norbenex.client.domain.model.ClubListModel;
import com.norbenex.client.domain.model.request.ReqClubFollowListParam;
import com.norbenex.client.domain.model.request.ReqClubFollowParam;
import com.norbenex.client.domain.model.request.ReqClubUnFollowParam;
import com.norbenex.client.domain.model.respond.RespClubListParam;

import java.util.List;

/**
 * 我的俱乐部和关注的俱乐部：按页查询(queryMyClubList)，关注/取消关注(followClub / unfollowClub)
 */
public class ClubMyPresenter extends MvpPresenter<ClubMyView> {

	private static final int PAGE_SIZE = 20;

	public void loadFirstPage() {
		load(0, true);
	}

	public void loadMore(long sinceId) {
		load(sinceId, false);
	}

	private void load(long sinceId, final boolean first) {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		ReqClubFollowListParam param = new ReqClubFollowListParam();
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		view.showLoading();
		ClubRequest.send(view.getViewContext(), "queryMyClubList", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				view.hideLoading();
				if (code != 0) {
					view.showMessage(reason);
					return;
				}
				RespClubListParam resp = ClubRequest.parse(data, RespClubListParam.class);
				List<ClubListModel> list = resp == null ? null : resp.getClubList();
				if (first) {
					view.showMyClub(resp == null ? null : resp.getMyClub());
					view.onFirstPageLoaded(list);
					if ((list == null || list.isEmpty()) && (resp == null || resp.getMyClub() == null)) {
						view.showEmpty();
					} else {
						view.hideEmpty();
					}
				} else {
					view.onNextPageLoaded(list);
				}
				view.setLoadMoreEnable(list != null && list.size() >= PAGE_SIZE);
			}
		});
	}

	/** 关注或取消关注一个俱乐部 */
	public void toggleFollow(final ClubListModel record) {
		if (view == null || record == null || record.getClub() == null) {
			return;
		}
		final boolean follow = record.getAttentionStatus() != 1;
		Object param;
		if (follow) {
			ReqClubFollowParam p = new ReqClubFollowParam();
			p.setClubId(record.getClub().getClubId());
			param = p;
		} else {
			ReqClubUnFollowParam p = new ReqClubUnFollowParam();
			p.setClubId(record.getClub().getClubId());
			param = p;
		}
		ClubRequest.send(view.getViewContext(), follow ? "followClub" : "unfollowClub", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				if (code != 0) {
					view.showMessage(reason);
					return;
				}
				record.setAttentionStatus(follow ? 1 : 0);
				view.updateClub(record);
			}
		});
	}
}
