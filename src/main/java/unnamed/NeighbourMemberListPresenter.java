package unnamed;

/**
 * 选择邀请的成员：附近的人
 */
public class NeighbourMemberListPresenter extends MemberListPresenter {

	@Override
	protected String getRequestType() {
		return "queryNeighbourInviteList";
	}
}
