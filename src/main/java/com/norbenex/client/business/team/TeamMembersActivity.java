/*
 * Lists team members passed in through the intent and lets the user check some and cancel their
 * invitations. A single title button switches between a normal state and an editing state, with
 * the state kept in the button's tag. In editing, pressing it again asks for confirmation when
 * members are checked, or resets when none are. Leaving by the back button or the title back arrow
 * always returns result code 1 with the deleted members list, which stays null unless
 * setDeletedMembers was called.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

import unnamed.ConfirmDialog;
import unnamed.TeamMemberListAdapter;
import unnamed.TeamMembersClearClickListener;
import unnamed.TeamMembersConfirmClickListener;
import unnamed.TeamMembersItemClickListener;

public class TeamMembersActivity extends BaseActivity implements
		View.OnClickListener {

	private TeamMemberListAdapter memberAdapter;
	private ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
	private LinearLayout backLayout;
	private Button operationButton;
	private TextView titleText, emptyTip;
	private ListView memberListView;
	private final String tag = "TeamMembersActivity";
	private ConfirmDialog confirmDialog;
	private ArrayList<TeamMemberInfo> deletedMembers;
	/**
	 * Tag values kept on operationButton to record whether the list is in normal or editing mode.
	 */
	private final int stateNormal = 1;
	private final int stateEditing = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_member);
		loadMembers(getIntent());
		initViews();
	}

	/**
	 * When the extra is missing, members becomes null, which refreshList treats as an empty list.
	 */
	private void loadMembers(Intent intent) {
		if (intent != null) {
			members = (ArrayList<TeamMemberInfo>) intent
					.getSerializableExtra("param_member_list");
		}
	}

	private void initViews() {
		memberListView = (ListView) findViewById(R.id.team_member_list);
		memberListView.setOnItemClickListener(itemClickListener);
		memberAdapter = new TeamMemberListAdapter(this);
		memberAdapter.setMembers(members);
		memberListView.setAdapter(memberAdapter);
		titleText = (TextView) findViewById(R.id.title_with_text_btn_text);
		titleText.setText(getResources().getString(R.string.title_team_members));
		backLayout = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
		backLayout.setOnClickListener(this);
		operationButton = (Button) findViewById(R.id.title_with_text_btn_opreation);
		operationButton.setOnClickListener(this);
		operationButton.setText("删除");
		operationButton.setTag(stateNormal);
		emptyTip = (TextView) findViewById(R.id.team_member_tip);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_with_text_btn_back:
			finishWithResult();
			break;
		case R.id.title_with_text_btn_opreation:
			toggleEditMode();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("param_deleted_members", deletedMembers);
		setResult(1, intent);
		finish();
	}

	private void toggleEditMode() {
		// From normal, all checks are cleared and the button becomes 完成; from editing, the checked
		// members are confirmed.
		if ((Integer) operationButton.getTag() == stateNormal) {
			memberAdapter.uncheckAll();
			memberAdapter.notifyDataSetChanged();
			operationButton.setText("完成");
			operationButton.setTag(stateEditing);
		} else if ((Integer) operationButton.getTag() == stateEditing) {
			// 确认取消所选队员的邀请
			confirmCancelInvite();
		}
	}

	private void confirmCancelInvite() {
		ArrayList<TeamMemberInfo> deletes = memberAdapter.getCheckedMembers();
		if (deletes != null && deletes.size() > 0) {
			// Example: three checked members with the first named Lin give 确定取消邀请Lin等3人吗?, while a
			// single member gives just the nickname and 吗?.
			String text = "确定取消邀请"
					+ deletes.get(0).getUser().getNickName()
					+ (deletes.size() > 1 ? "等" + deletes.size() + "人吗?" : "吗?");
			confirmDialog = new ConfirmDialog(this);
			confirmDialog.setMessage(text);
			confirmDialog.setConfirmListener(new TeamMembersConfirmClickListener(this));
			confirmDialog.setCancelListener(new TeamMembersClearClickListener(this));
			confirmDialog.setCancelable(false);
			confirmDialog.show();
		} else {
			// With nothing checked, editing ends without a dialog and the list returns to normal
			// mode.
			memberAdapter.clearChecks();
			refreshList();
		}
	}

	/**
	 * 刷新列表数据
	 */
	private void refreshList() {
		// Shows the empty tip for a null or empty list; the tip is never hidden again here.
		if (members == null || members.size() == 0) {
			emptyTip.setVisibility(View.VISIBLE);
		}
		memberAdapter.notifyDataSetChanged();
		operationButton.setText("删除");
		operationButton.setTag(stateNormal);
	}

	private AdapterView.OnItemClickListener itemClickListener = new TeamMembersItemClickListener(this);

	/**
	 * Static bridges that let the listener classes outside this class read the adapter, store the
	 * deleted members and refresh the list.
	 */
	public static TeamMemberListAdapter getMemberAdapter(TeamMembersActivity activity) {
		return activity.memberAdapter;
	}

	public static void setDeletedMembers(TeamMembersActivity activity, ArrayList<TeamMemberInfo> deletedMembers) {
		activity.deletedMembers = deletedMembers;
	}

	public static void refreshEmptyStateStatic(TeamMembersActivity activity) {
		activity.refreshList();
	}
}
