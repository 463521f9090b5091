package unnamed;

import com.norbenex.client.domain.model.ClubMemberModel;
import com.norbenex.client.domain.model.ClubModel;
import com.norbenex.client.domain.model.request.ReqClubMemberListParam;
import com.norbenex.client.domain.model.request.ReqInviteMemberParam;
import com.norbenex.client.domain.model.respond.RespClubMemberListParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部成员管理：按页查询成员(queryClubMemberList)，会长可移出成员(kickClubMember)
 */
public class ClubMemberPresenter extends MvpPresenter<ClubMemberView> {

	private static final int PAGE_SIZE = 20;

	private ClubModel club;

	public void setClub(ClubModel club) {
		this.club = club;
	}

	public void loadFirstPage() {
		load(0, true);
	}

	public void loadMore(long sinceId) {
		load(sinceId, false);
	}

	private void load(long sinceId, final boolean first) {
		if (view == null || club == null) {
			return;
		}
		ReqClubMemberListParam param = new ReqClubMemberListParam();
		param.setClubId(club.getClubId());
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		ClubRequest.send(view.getContext(), "queryClubMemberList", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				view.dismissLoading();
				view.onRefreshComplete();
				if (code != 0) {
					view.onError();
					view.showToast(reason);
					return;
				}
				RespClubMemberListParam resp = ClubRequest.parse(data, RespClubMemberListParam.class);
				List<ClubMemberModel> list = resp == null ? null : resp.getClubMemberList();
				if (first) {
					view.onFirstPageLoaded(list);
				} else {
					view.onNextPageLoaded(list);
				}
				view.setCanLoadMore(list != null && list.size() >= PAGE_SIZE);
			}
		});
	}

	/** 把成员移出俱乐部 */
	public void kickMember(final ClubMemberModel member) {
		if (view == null || club == null || member == null) {
			return;
		}
		ReqInviteMemberParam param = new ReqInviteMemberParam();
		param.setClubId(club.getClubId());
		List<Integer> ids = new ArrayList<Integer>();
		ids.add((int) member.getUserId());
		param.setInvitedIds(ids);
		view.showLoading();
		ClubRequest.send(view.getContext(), "kickClubMember", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				view.dismissLoading();
				if (code != 0) {
					view.showToast(reason);
					return;
				}
				view.onMemberKicked(member);
			}
		});
	}
}
