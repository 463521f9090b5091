package unnamed;

import com.norbenex.client.domain.model.request.ReqSearchInviteParam;

import java.util.List;

/**
 * 按昵称搜索要邀请的用户(searchInviteMember)，选中的用户交回选择页
 */
public class InviteMemberPresenter extends MemberListPresenter {

	private String keyword = "";

	public InviteMemberPresenter(MemberListView view) {
		attachView(view);
	}

	@Override
	protected String getRequestType() {
		return "searchInviteMember";
	}

	@Override
	protected Object createParam(long sinceId) {
		ReqSearchInviteParam param = new ReqSearchInviteParam();
		param.setKeyword(keyword);
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		return param;
	}

	public void search(String keyword) {
		this.keyword = keyword == null ? "" : keyword.trim();
		load(0);
	}

	public void selectMember(long id) {
		onMemberClick(id);
	}

	public List<Integer> getSelectedMembers() {
		return getSelectedIds();
	}

	@Override
	public void destroy() {
		super.destroy();
		detachView();
	}
}
