/*
 * Handles name-card actions for team members: locating a member on the map, closing the card, and
 * opening the friend-invite or profile screen for the member's user info. The invite and profile
 * handlers do nothing when the item or its user info is null.
 */
package unnamed;

import android.content.Intent;

import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.friend.SendInviteActivity;
import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

public class TeamMemberListener implements NamecardAdapter.NamecardListener {

	final TeamFragment fragment;
	
	public TeamMemberListener(TeamFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * The card is hidden even when the item or its user is null, so this click always dismisses
	 * it.
	 */
	@Override
	public void onFindClick(NamecardAdapter.MemberItem memberItem) {
		if (memberItem != null) {
			UserInfo user = memberItem.getUserInfo();
			if (user != null) {
				// 显示好友位置
				TeamFragment.invokeShowFriendLocation(fragment, user.getCurrentLongitude(), user.getCurrentLatitude(), user.getNickName());
			}
		}
		// 关闭名片框
		TeamFragment.invokeHideNamecard(fragment);
	}

	@Override
	public void onCloseClick() {
		TeamFragment.invokeHideNamecard(fragment);
	}

	@Override
	public void onAddFriendClick(NamecardAdapter.MemberItem memberItem) {
		// 加为好友
		if (memberItem != null && memberItem.getUserInfo() != null) {
			// The invite screen gets the member wrapped in a FriendInfo under "invite_user" and,
			// only when UserManager reports a current user, that user's nickname under
			// "request_user_nick".
			Intent intent = new Intent(fragment.getActivity(), SendInviteActivity.class);
			FriendInfo friendInfo = new FriendInfo();
			friendInfo.setUserInfo(memberItem.getUserInfo().clone());
			intent.putExtra("invite_user", friendInfo);
			UserInfo user = UserManager.peekInstance().getCurrentUser();
			if (user != null) {
				intent.putExtra("request_user_nick", user.getNickName());
			}
			fragment.startActivity(intent);
		}
	}
	


	@Override
	public void onAvatarClick(NamecardAdapter.MemberItem memberItem) {
		// 显示名片
		if (memberItem != null && memberItem.getUserInfo() != null) {
			// The profile screen receives the member's UserInfo under "user".
			Intent intent = new Intent(fragment.getActivity(), FriendInfoActivity.class);
			intent.putExtra("user", memberItem.getUserInfo());
			fragment.startActivity(intent);
		}
	}

}
