package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.cyclowatch.home.view.activity.DeviceHomeActivity;
import com.norbenex.client.business.exercise.ExerciseActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.club.view.activity.ClubCompetenceActivity;
import com.norbenex.client.club.view.activity.ClubDetailActivity;
import com.norbenex.client.club.view.activity.ClubFollowHistoryActivity;
import com.norbenex.client.club.view.activity.ClubInfoShowActivity;
import com.norbenex.client.club.view.activity.ClubMemberActivity;
import com.norbenex.client.club.view.activity.ClubMemberRankActivity;
import com.norbenex.client.club.view.activity.ClubMemberSearchActivity;
import com.norbenex.client.club.view.activity.ClubMyActivity;
import com.norbenex.client.club.view.activity.ClubSearchActivity;
import com.norbenex.client.club.view.activity.ClubShowActivity;
import com.norbenex.client.club.view.activity.InviteMemberSearchActivity;
import com.norbenex.client.domain.model.ClubModel;
import com.norbenex.client.metadata.UserInfo;

/**
 * 页面跳转
 */
public class ClubNavigator {

	/** 码表页 */
	public static void openWatchPage(Context context) {
		if (context == null) {
			return;
		}
		context.startActivity(new Intent(context, DeviceHomeActivity.class));
	}

	/** 俱乐部详情；actionType 说明从哪里打开(如系统消息) */
	public static void openClub(Context context, long clubId, int actionType) {
		Intent intent = new Intent(context, ClubDetailActivity.class);
		intent.putExtra("intent_data", clubId);
		intent.putExtra("intent_action_type", actionType);
		context.startActivity(intent);
	}

	/** 俱乐部的活动 */
	public static void openClubActivities(Context context, long clubId, boolean isLeader) {
		Intent intent = new Intent(context, ExerciseActivity.class);
		intent.putExtra("intent_data", clubId);
		intent.putExtra("intent_is_leader", isLeader);
		context.startActivity(intent);
	}

	public static void startClubActivity(Context context, long clubId, boolean isLeader) {
		openClubActivities(context, clubId, isLeader);
	}

	/** 俱乐部资料 */
	public static void openClubInfo(Context context, ClubModel club) {
		Intent intent = new Intent(context, ClubInfoShowActivity.class);
		intent.putExtra("intent_data", club);
		context.startActivity(intent);
	}

	public static void openClubInfoForResult(Activity activity, ClubModel club, int requestCode) {
		Intent intent = new Intent(activity, ClubInfoShowActivity.class);
		intent.putExtra("intent_data", club);
		activity.startActivityForResult(intent, requestCode);
	}

	/** 我的俱乐部(我加入的、关注的) */
	public static void openClubList(Context context) {
		context.startActivity(new Intent(context, ClubMyActivity.class));
	}

	/** 全部俱乐部、附近的俱乐部 */
	public static void startClubList(Context context) {
		context.startActivity(new Intent(context, ClubShowActivity.class));
	}

	/** 俱乐部成员排行 */
	public static void openClubRank(Context context, long clubId) {
		Intent intent = new Intent(context, ClubMemberRankActivity.class);
		intent.putExtra("intent_clubid", clubId);
		context.startActivity(intent);
	}

	public static void openClubSearch(Context context) {
		context.startActivity(new Intent(context, ClubSearchActivity.class));
	}

	/** 选择俱乐部的公开状态，结果的 "intent_data" 是选中的状态 */
	public static void openClubStatusEditor(Fragment fragment, int status, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ClubCompetenceActivity.class);
		intent.putExtra("intent_data", status);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void startStatusSelect(Fragment fragment, int status, int requestCode) {
		openClubStatusEditor(fragment, status, requestCode);
	}

	/** 关注过的俱乐部 */
	public static void openFollowHistory(Context context) {
		context.startActivity(new Intent(context, ClubFollowHistoryActivity.class));
	}

	/** 俱乐部的群聊 */
	public static void openGroupChat(Context context, String groupId) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("chatType", 2);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	/** 成员管理 */
	public static void openMemberManager(Context context, ClubModel club) {
		Intent intent = new Intent(context, ClubMemberActivity.class);
		intent.putExtra("intent_data", club);
		context.startActivity(intent);
	}

	/** 在俱乐部成员里搜索，结果的 "intent_data" 是选中的成员 */
	public static void openMemberSearch(Fragment fragment, long clubId, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ClubMemberSearchActivity.class);
		intent.putExtra("intent_clubid", clubId);
		fragment.startActivityForResult(intent, requestCode);
	}

	/** 搜索要邀请的用户，结果的 "intent_data" 是选中用户的ID */
	public static void openMemberSearch(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, InviteMemberSearchActivity.class), requestCode);
	}

	/** 用户资料 */
	public static void openUserInfo(Context context, long userId) {
		UserInfo userInfo = new UserInfo();
		userInfo.setId((int) userId);
		Intent intent = new Intent(context, FriendInfoActivity.class);
		intent.putExtra("user", userInfo);
		context.startActivity(intent);
	}
}
