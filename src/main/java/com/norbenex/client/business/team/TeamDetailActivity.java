/*
 * Shows a team's name, introduction and members, either to join it (param_is_join_team true, the
 * default) or as an invitation (false). Invitation mode adds a share button and changes the title.
 * onCreate reads the intent, builds the views and then requests details, choosing queryTeamDetail
 * or queryInvite by mode. Server responses and the ignore confirmation go to separate handler
 * classes that are given this activity; they reach its private fields through the static
 * accessors. showTeamInfo, showMembers and showMessageOnUi wrap their work in runOnUiThread, so
 * they can be called from any thread. Joining is refused while TeamManager reports 1 or 2 members;
 * otherwise stored exercise records are queried and joinTeam is sent.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.DbDriverHelper;
import unnamed.ShareHelper;
import unnamed.TeamManager;
import unnamed.Logger;
import unnamed.IgnoreTeamResultHandler;
import unnamed.TeamDetailClickListener;
import unnamed.TeamInviteListHandler;
import unnamed.TeamDetailResultHandler;
import unnamed.NetworkStateHandler;
import unnamed.TeamJoinResultHandler;
import unnamed.TeamDetailRefreshRunnable;
import unnamed.TeamDetailShowMembersRunnable;
import unnamed.TeamDetailSetTitleRunnable;
import unnamed.TeamListApi;
import unnamed.MemberDetailAdapter;

public class TeamDetailActivity extends BaseActivity implements
		OnClickListener {

	private final String tag = "TeamDetailActivity";
	
	private LinearLayout backLayout;
	private TextView titleText;
	private TextView rightButton;

	private TextView teamNameText;
	private TextView introText;
	private TextView inviteNumText;
	private Button joinButton;
	private Button ignoreButton;
	private MemberDetailAdapter teamAdapter;
	private ListView teamListView;
	private TeamInfo teamInfo;
	private boolean isJoinTeam = true;
	private TextView tipText;
	private View splitView;
	private LinearLayout infoLayout;
	private LinearLayout bottomLayout;
	
	/**
	 * Set in applyToJoinTeam to each stored record in turn, and left holding the last one.
	 */
	public UserTeamExerciseInfo teamExerciseInfo = null;
	/**
	 * Gates the joinTeam request; nothing in this class sets it to false.
	 */
	public boolean autoSync = true;

	/**
	 * These static accessors are the only way the handler and runnable classes reach this
	 * activity's private fields and methods.
	 */
	public static SpannableStringBuilder getMemberSummary(TeamDetailActivity activity, int totalCount, int onlineCount) {
		return activity.buildMemberSummary(totalCount, onlineCount);
	}

	public static TeamInfo getTeamInfo(TeamDetailActivity activity) {
		return activity.teamInfo;
	}

	public static void postTeamInfo(TeamDetailActivity activity, TeamInfo info) {
		activity.showTeamInfo(info);
	}

	public static void toastMessage(TeamDetailActivity activity, String message) {
		activity.showToast(message);
	}

	public static void postMembers(TeamDetailActivity activity, List members) {
		activity.showMembers(members);
	}

	/**
	 * Returns the value it stored, so a caller can assign and use it in one expression.
	 */
	public static TeamInfo setTeamInfo(TeamDetailActivity activity, TeamInfo teamInfo) {
		activity.teamInfo = teamInfo;
		return teamInfo;
	}

	public static void requestIgnoreTeam(TeamDetailActivity activity) {
		activity.ignoreTeam();
	}

	public static void toastTip(TeamDetailActivity activity, String message) {
		activity.showToast(message);
	}

	public static LinearLayout getInfoLayout(TeamDetailActivity activity) {
		return activity.infoLayout;
	}

	public static void postMessage(TeamDetailActivity activity, String message) {
		activity.showMessageOnUi(message);
	}

	public static LinearLayout getBottomLayout(TeamDetailActivity activity) {
		return activity.bottomLayout;
	}

	public static void toastNotice(TeamDetailActivity activity, String message) {
		activity.showToast(message);
	}

	public static void toastHint(TeamDetailActivity activity, String message) {
		activity.showToast(message);
	}

	public static boolean isJoinTeam(TeamDetailActivity activity) {
		return activity.isJoinTeam;
	}

	public static TextView getTeamNameText(TeamDetailActivity activity) {
		return activity.teamNameText;
	}

	public static TextView getIntroText(TeamDetailActivity activity) {
		return activity.introText;
	}

	public static TextView getInviteNumText(TeamDetailActivity activity) {
		return activity.inviteNumText;
	}

	public static Button getJoinButton(TeamDetailActivity activity) {
		return activity.joinButton;
	}

	public static MemberDetailAdapter getTeamAdapter(TeamDetailActivity activity) {
		return activity.teamAdapter;
	}

	public static View getSplitView(TeamDetailActivity activity) {
		return activity.splitView;
	}

	public static TextView getTipText(TeamDetailActivity activity) {
		return activity.tipText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is set; here that also
		// happens before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_detail);
		// parseIntent must come first, because initViews reads isJoinTeam and teamInfo, and
		// syncTeamDetail uses both.
		parseIntent(getIntent());
		initViews();
		syncTeamDetail();
	}

	private void parseIntent(Intent intent) {
		// With no intent, or missing extras, isJoinTeam stays true and teamInfo stays null.
		if (null != intent) {
			isJoinTeam = intent.getBooleanExtra(
					"param_is_join_team", true);
			teamInfo = (TeamInfo) intent
					.getSerializableExtra("param_team_info");
			Logger.info(tag,
					"parseIntent | team:"
							+ (teamInfo == null ? "null" : teamInfo.getId()));
		}
	}

	private void initViews() {
		rightButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		// The share button appears only in invitation mode.
		if (!isJoinTeam ) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(this.getString(R.string.share_label));
			rightButton.setOnClickListener(this);
		}
		splitView = findViewById(R.id.split_view);
		bottomLayout = (LinearLayout) findViewById(R.id.team_bottom_layout);
		infoLayout = (LinearLayout) findViewById(R.id.team_info_layout);
		teamNameText = (TextView) findViewById(R.id.team_title);
		introText = (TextView) findViewById(R.id.team_introduction);
		inviteNumText = (TextView) findViewById(R.id.team_invite_num);
		ignoreButton = (Button) findViewById(R.id.btn_team_bottom_ignore);
		teamListView = (ListView) findViewById(R.id.team_detail_list);
		teamAdapter = new MemberDetailAdapter(this);
		teamListView.setAdapter(teamAdapter);

		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText(this.getResources().getString(
				R.string.title_team_detail));

		if (!isJoinTeam) {
			titleText.setText(this.getResources().getString(
					R.string.show_team_invited));
		}

		findViewById(R.id.secondary_page_title_btn_menu).setVisibility(View.GONE);
		findViewById(R.id.secondary_page_title_btn_search).setVisibility(View.GONE);

		joinButton = (Button) findViewById(R.id.team_detail_bottom_button);
		joinButton.setText(this.getResources().getString(
				R.string.team_detail_btn_join));

		tipText = (TextView) findViewById(R.id.team_detail_tip);

		// Shows the name and introduction that came in the intent until a server result replaces
		// them.
		if (teamInfo != null) {
			teamNameText.setText(teamInfo.getTeamName());
			introText.setText(teamInfo.getDesc());
		}

		teamNameText.setOnClickListener(this);
		introText.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		ignoreButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.team_title:
		// Both views open the same full-text page, since either may be too long to show in full
		// here.
		case R.id.team_introduction:
			openTeamInfo();
			break;
		case R.id.btn_team_bottom_ignore:
			showIgnoreDialog();
			break;
		case R.id.team_detail_bottom_button:
			onJoinClicked();
			break;
		case R.id.secondary_page_title_back:
			// The argument is ignored; closeActivity only finishes.
			closeActivity(null);
			break;
		case R.id.secondary_page_title_btn_right:{
			shareTeam();
			break;
		}
		default:
			break;
		}
	}

	private void shareTeam(){
		String urlString = getString(R.string.post_share_team_invite_line_url);
		// The team id is put into the resource template; without team info the template itself is
		// shared unchanged.
		if (teamInfo != null) urlString = String.format(urlString, String.valueOf(teamInfo.getId()));
		ShareHelper.getInstance().withContext(this).shareSavedPic(getString(R.string.recommend_to_friend),urlString);
	}
	
	private void openTeamInfo() {
		if (null != teamInfo) {
			Intent i = new Intent(TeamDetailActivity.this,
					TeamBaseInfoActivity.class);
			// These keys must match the ones TeamBaseInfoActivity reads.
			i.putExtra("TeamBaseInfoActivity.Value",
					teamInfo.getTeamName());
			i.putExtra("TeamBaseInfoActivity.Desp", teamInfo.getDesc());
			startActivity(i);
		}
	}
	
	private void ignoreTeam() {
		// Without team info there is no id to send, so nothing is requested and no loading
		// indicator is shown.
		if (teamInfo == null) {
			return;
		}
		showLoading("正在忽略队伍");
		TeamListApi teamRequester = TeamListApi.getInstance();
		teamRequester.ignoreTeam(
				TeamDetailActivity.this,
				teamInfo.getId(),
				new IgnoreTeamResultHandler(
						TeamDetailActivity.this));
	}
	private void showIgnoreDialog() {
		ConfirmDialog alert = new ConfirmDialog(
				TeamDetailActivity.this);
		alert.setMessage(getResources().getString(
				R.string.ignore_team_tip));
		// The dialog cannot be dismissed by back or an outside tap; the confirm listener is given
		// this activity.
		alert.setCancelable(false);
		alert.setConfirmListener(new TeamDetailClickListener(this));
		alert.show();
	}

	private void syncTeamDetail() {
		// Only a positive id is requested. Otherwise an error is logged and the message is shown
		// through the UI-thread runnable.
		if (teamInfo != null && teamInfo.getId() > 0L) {
			if (isJoinTeam) {
				// 加载队伍详情
				loadTeamDetail(teamInfo.getId());
			} else {
				loadInvitedTeamDetail(teamInfo.getId());
			}
		} else {
			Logger.error(tag, "syncTeamDetail | input team info error.");
			showMessageOnUi("没有找到队伍信息!");
		}
	}

	private void onJoinClicked() {
		if (teamInfo != null) {
			applyToJoinTeam(teamInfo.getId());
		}
	}

	private void loadInvitedTeamDetail(long teamId) {
		showProgressDialog();
		TeamListApi teamRequester = TeamListApi.getInstance();
		teamRequester.queryInvite(TeamDetailActivity.this, teamId,
				new TeamInviteListHandler(TeamDetailActivity.this));
	}

	private void loadTeamDetail(long teamId) {
		showProgressDialog();
		TeamListApi teamRequester = TeamListApi.getInstance();
		teamRequester.queryTeamDetail(TeamDetailActivity.this, teamId,
				new TeamDetailResultHandler(TeamDetailActivity.this));
	}

	private void applyToJoinTeam(long teamId) {
		if (teamId > 0) {
			// A member count of 1 or 2 blocks joining with a toast. Any other count, including 0,
			// or a null TeamManager, lets the join go ahead.
			if (TeamManager.getInstance()!=null && 
					(TeamManager.getInstance().getMemberCount() == 1 || TeamManager
					.getInstance().getMemberCount() == 2 )) {
				showToast("您已经有队伍，不支持脚踏两条船");
			} else {
				showProgressDialog();
				ArrayList<UserTeamExerciseInfo> teamExerciseInfos = new ArrayList<UserTeamExerciseInfo>(2);
				// Loads stored team exercise records with quit flag 1. A result of 0 means
				// success, and each record's team is queried with a NetworkStateHandler.
				int result = DbDriverHelper.getInstance().getUserTeamExerciseByQuitFlag(teamExerciseInfos, 1);
				if (result == 0  && teamExerciseInfos != null && !teamExerciseInfos.isEmpty()) {
					for (int i=0; i< teamExerciseInfos.size(); i++) {
					    teamExerciseInfo = teamExerciseInfos.get(i); 
					    TeamListApi teamRequester = TeamListApi.getInstance();
					    // These requests are only sent here; the joinTeam request below does not
					    // wait for their responses.
					    teamRequester.queryTeamDetail(TeamDetailActivity.this, teamExerciseInfo.getTeamId(), new NetworkStateHandler(this));
					}   
				}
				
				// autoSync starts true, so the join request is sent unless other code has cleared
				// it.
				if (autoSync) {
					TeamListApi teamRequester = TeamListApi.getInstance();
					teamRequester.joinTeam(TeamDetailActivity.this, teamId,
							new TeamJoinResultHandler(TeamDetailActivity.this));
				}
			}
		}
	}

	private void showTeamInfo(TeamInfo teamInfo) {
		runOnUiThread(new TeamDetailRefreshRunnable(this, teamInfo));
	}

	private void showMembers(List<TeamMemberInfo> members) {
		runOnUiThread(new TeamDetailShowMembersRunnable(this, members));
	}

	private void showMessageOnUi(String message) {
		runOnUiThread(new TeamDetailSetTitleRunnable(this, message));
	}

	private void closeActivity(Intent intent) {
		finish();
	}

	private SpannableStringBuilder buildMemberSummary(int totalCount,
			int onlineCount) {
		// For 12 members with 3 riding, the text is "人数:12人  骑行:3人" (13 characters). The first
		// span is [3, 5) over "12". The second is [13-1-1, 12) = [11, 12) over "3", stopping
		// before the last "人".
		String sText = "人数:" + totalCount + "人  骑行:" + onlineCount + "人";
		SpannableStringBuilder style = new SpannableStringBuilder(sText);
		// 设置指定位置textview的字体颜色
		style.setSpan(new ForegroundColorSpan(
				getResources().getColor(R.color.color_black)), 3,
				String.valueOf(totalCount).length() + 3,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// 设置指定位置textview的字体颜色
		int len = sText.length();
		// The span is placed by counting back from the end of the text, which works because
		// exactly one character, the unit "人", follows the online count. SPAN_EXCLUSIVE_INCLUSIVE
		// also colors text inserted at the span's end.
		style.setSpan(new ForegroundColorSpan(
				getResources().getColor(R.color.color_black)),
				len - (String.valueOf(onlineCount)).length() - 1,
				len - 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		return style;
	}
}
