package unnamed;

import com.norbenex.client.domain.model.InviteUserModel;
import com.norbenex.client.domain.model.request.ReqInviteParam;
import com.norbenex.client.domain.model.respond.RespInviteMemberParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要邀请加入俱乐部的用户：按页查询可邀请的用户，点一个用户选中或取消；
 * 子类给出查询的请求类型(全部、好友、附近的人)
 */
public class MemberListPresenter extends MvpPresenter<MemberListView> {

	protected static final int PAGE_SIZE = 20;

	private List<Integer> selectedIds = new ArrayList<Integer>();
	private boolean loading = false;
	private boolean destroyed = false;

	protected String getRequestType() {
		return "queryInviteMemberList";
	}

	/** 查询参数：从 sinceId 之后一页 */
	protected Object createParam(long sinceId) {
		ReqInviteParam param = new ReqInviteParam();
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		return param;
	}

	public void setSelectedIds(List<Integer> ids) {
		selectedIds = new ArrayList<Integer>();
		if (ids != null) {
			selectedIds.addAll(ids);
		}
	}

	public List<Integer> getSelectedIds() {
		return selectedIds;
	}

	/** 列表为空时取第一页，否则取下一页 */
	public void loadMembers() {
		if (view == null) {
			return;
		}
		List<InviteUserModel> shown = view.getMembers();
		long sinceId = shown == null || shown.isEmpty() ? 0 : shown.get(shown.size() - 1).getId();
		load(sinceId);
	}

	protected void load(final long sinceId) {
		if (view == null || view.getViewContext() == null || loading) {
			return;
		}
		loading = true;
		view.showLoading();
		ClubRequest.send(view.getViewContext(), getRequestType(), createParam(sinceId), new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				loading = false;
				if (destroyed || view == null) {
					return;
				}
				view.hideLoading();
				if (code != 0) {
					view.showMessage(reason);
					return;
				}
				RespInviteMemberParam resp = ClubRequest.parse(data, RespInviteMemberParam.class);
				List<InviteUserModel> list = resp == null ? null : resp.getInvitedList();
				if (list != null) {
					for (InviteUserModel user : list) {
						user.setbCheckFlag(selectedIds.contains((int) user.getId()));
						user.setbRemoveCheckFlag(true);
					}
				}
				if (sinceId == 0) {
					view.showMembers(list);
					if (list == null || list.isEmpty()) {
						view.showEmpty();
					} else {
						view.hideEmpty();
					}
				} else {
					view.appendMembers(list);
				}
				view.setLoadMoreEnabled(list != null && list.size() >= PAGE_SIZE);
			}
		});
	}

	/** 选中或取消一个用户 */
	public void onMemberClick(long id) {
		Integer userId = Integer.valueOf((int) id);
		boolean checked;
		if (selectedIds.contains(userId)) {
			selectedIds.remove(userId);
			checked = false;
		} else {
			selectedIds.add(userId);
			checked = true;
		}
		if (view == null || view.getMembers() == null) {
			return;
		}
		List<InviteUserModel> shown = new ArrayList<InviteUserModel>(view.getMembers());
		for (InviteUserModel user : shown) {
			if (user.getId() == id) {
				user.setbCheckFlag(checked);
			}
		}
		view.showMembers(shown);
	}

	public void destroy() {
		destroyed = true;
	}
}
