package unnamed;

/**
 * 选择邀请的成员：好友
 */
public class FriendMemberListPresenter extends MemberListPresenter {

	@Override
	protected String getRequestType() {
		return "queryFriendInviteList";
	}
}
