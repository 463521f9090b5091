/*
 * Applies one page of invite candidates to InviteUserFragment on the UI thread, after stopping the
 * list view's load-more and refresh spinners.
 */
package unnamed;

import com.norbenex.client.business.team.InviteUserFragment;

import java.util.ArrayList;

class MembersUpdateTask implements Runnable {
	final InviteMemberListHandler owner;
	final ArrayList members;
	final boolean showSelf;
	final int resultCode;

	MembersUpdateTask(InviteMemberListHandler inviteMemberListHandler, ArrayList members, boolean showSelf, int resultCode) {
		owner = inviteMemberListHandler;
		this.members = members;
		this.showSelf = showSelf;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		InviteUserFragment.getListView(owner.fragment).stopLoadMore();
		InviteUserFragment.getListView(owner.fragment).stopRefresh();
		// A non-empty page is added, and its size is reported to updateLoadMore plus one when
		// showSelf is set, so 20 members with showSelf report 21.
		if (members != null && !members.isEmpty()) {
			int size = members.size();
			if (showSelf) size += 1;
			InviteUserFragment.updateLoadMore(owner.fragment, size);
			InviteUserFragment.addMembers(owner.fragment, members);
		} else if (resultCode == 0) {
			InviteUserFragment.updateLoadMore(owner.fragment, 0);
			InviteUserFragment.getEmptyView(owner.fragment).setMessage(InviteUserFragment.getEmptyMessage(owner.fragment));
		} else {
			InviteUserFragment.getEmptyView(owner.fragment).setMessage("\u67e5\u8be2\u5931\u8d25");
		}
	}
}
