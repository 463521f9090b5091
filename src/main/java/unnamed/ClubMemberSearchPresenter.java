package unnamed;

import com.norbenex.client.domain.model.ClubMemberModel;
import com.norbenex.client.domain.model.respond.RespClubMemberListParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在俱乐部成员里按昵称搜索(searchClubMember)，按页
 */
public class ClubMemberSearchPresenter extends MvpPresenter<ClubMemberSearchView> {

	private static final int PAGE_SIZE = 20;

	private String keyword = "";
	private long clubId;

	public ClubMemberSearchPresenter(ClubMemberSearchView view) {
		attachView(view);
	}

	public void search(String keyword, long clubId) {
		this.keyword = keyword == null ? "" : keyword.trim();
		this.clubId = clubId;
		load(0);
	}

	public void loadMore(long sinceId) {
		load(sinceId);
	}

	private void load(final long sinceId) {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("clubId", clubId);
		param.put("keyword", keyword);
		param.put("sinceId", sinceId);
		param.put("pageSize", PAGE_SIZE);
		view.showLoading();
		ClubRequest.send(view.getViewContext(), "searchClubMember", param, new ClubRequest.Listener() {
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
				if (sinceId == 0) {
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
