package unnamed;

import com.norbenex.client.domain.model.ClubMemberModel;
import com.norbenex.client.domain.model.request.ReqClubMemberListParam;
import com.norbenex.client.domain.model.respond.RespClubMemberListParam;

import java.util.List;

/**
 * 俱乐部成员排行：按页向服务器查询某个俱乐部的成员排行，第一页同时带回我的名次；子类给出排行的请求类型(日、周、月、总)
 */
public class ClubMemberRankPresenter extends MvpPresenter<ClubMemberRankView> {

	protected static final int PAGE_SIZE = 20;

	protected long clubId;

	public ClubMemberRankPresenter withClubId(long clubId) {
		this.clubId = clubId;
		return this;
	}

	protected String getRequestType() {
		return "queryClubRank";
	}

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
		ReqClubMemberListParam param = new ReqClubMemberListParam();
		param.setClubId(clubId);
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		view.showLoading();
		ClubRequest.send(view.getViewContext(), getRequestType(), param, new ClubRequest.Listener() {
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
				RespClubMemberListParam resp = ClubRequest.parse(data, RespClubMemberListParam.class);
				List<ClubMemberModel> list = resp == null ? null : resp.getClubMemberList();
				if (first) {
					view.showMyRank(resp == null ? null : resp.getMy());
					view.onFirstPageLoaded(list);
					if (list == null || list.isEmpty()) {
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
}
