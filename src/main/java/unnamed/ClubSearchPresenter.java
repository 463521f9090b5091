package unnamed;

import com.norbenex.client.domain.model.ClubListModel;
import com.norbenex.client.domain.model.request.ReqSearchClubParam;
import com.norbenex.client.domain.model.respond.RespClubListParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 按名称搜索俱乐部(searchClub)，按页；选中一个打开它的详情
 */
public class ClubSearchPresenter extends MvpPresenter<ClubSearchView> {

	private static final int PAGE_SIZE = 20;

	private String keyword = "";
	private final List<ClubListModel> results = new ArrayList<ClubListModel>();

	public ClubSearchPresenter(ClubSearchView view) {
		attachView(view);
	}

	public void search(String keyword) {
		this.keyword = keyword == null ? "" : keyword.trim();
		load(0);
	}

	public void loadMore() {
		load(results.isEmpty() ? 0 : results.get(results.size() - 1).getId());
	}

	private void load(final long sinceId) {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		ReqSearchClubParam param = new ReqSearchClubParam();
		param.setKeyword(keyword);
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		ClubRequest.send(view.getViewContext(), "searchClub", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				view.onDataLoaded();
				if (code != 0) {
					view.showMessage(reason);
					return;
				}
				RespClubListParam resp = ClubRequest.parse(data, RespClubListParam.class);
				List<ClubListModel> list = resp == null ? null : resp.getClubList();
				if (sinceId == 0) {
					results.clear();
				}
				if (list != null) {
					results.addAll(list);
				}
				if (sinceId == 0) {
					view.showClubs(list == null ? new ArrayList<ClubListModel>() : list);
					if (list == null || list.isEmpty()) {
						view.onNoData();
						view.onEmptyResult();
					} else {
						view.onResultFound();
					}
				} else {
					view.appendClubs(list);
				}
				view.setLoadMoreEnabled(list != null && list.size() >= PAGE_SIZE);
			}
		});
	}

	/** 打开搜到的一个俱乐部 */
	public void selectClub(long id) {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		for (ClubListModel item : results) {
			if (item.getId() == id && item.getClub() != null) {
				ClubNavigator.openClub(view.getViewContext(), item.getClub().getClubId(), 0);
				return;
			}
		}
		ClubNavigator.openClub(view.getViewContext(), id, 0);
	}

	public void destroy() {
		detachView();
	}
}
