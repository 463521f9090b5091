package unnamed;

import com.norbenex.client.domain.model.ClubListModel;
import com.norbenex.client.domain.model.request.ReqClubListParam;
import com.norbenex.client.domain.model.respond.RespClubListParam;

import java.util.List;

/**
 * 俱乐部列表：按页向服务器查询，第一页同时带回我的俱乐部；AllClubsPresenter / NearbyClubsPresenter 给出查询的请求类型
 */
public class ClubListPresenter extends MvpPresenter<ClubListView> {

	protected static final int PAGE_SIZE = 20;

	/** 查询的请求类型 */
	protected String getRequestType() {
		return "queryClubList";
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
		ReqClubListParam param = new ReqClubListParam();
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
				RespClubListParam resp = ClubRequest.parse(data, RespClubListParam.class);
				List<ClubListModel> list = resp == null ? null : resp.getClubList();
				if (first) {
					view.showMyClub(resp == null ? null : resp.getMyClub());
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
