/*
 * Edits the current team's public status, which is one of four options shown as radio images. The
 * views are filled from TeamManager's team, and its stored status is preselected. Clicks on the
 * four rows call selectPublicStatus. The OK button calls TeamListApi.modifyTeam, with
 * ModifyStatusHandler taking the result, but only when the chosen index differs from the status
 * read at start.
 */
package com.norbenex.client.business.team;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.TeamInfo;

import unnamed.ModifyStatusHandler;
import unnamed.StringUtils;
import unnamed.TeamListApi;
import unnamed.TeamManager;

public class ModifyTeamPublicStatusActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = ModifyTeamPublicStatusActivity.class.getSimpleName();

	private Button confirmButton;
	private LinearLayout backLayout;
	private TextView titleText;

	private LinearLayout friendLayout;
	private LinearLayout closeLayout;
	private LinearLayout allLayout;
	private LinearLayout neighboursLayout;
	private ImageView friendBtn;
	private ImageView neighboursBtn;
	private ImageView closeBtn;
	private ImageView allBtn;

	private TextView teamTitleView;
	private TextView introView;
	private TextView inviteNumView;
	//当前选择
	private int selectedIndex = -1;
	//初始公开状态，未改变时不提交
	private int publicStatus;

	private TeamInfo team;

	/**
	 * Parallel to bootsImgs, by slot: 0 close, 1 friend, 2 neighbours, 3 all, matching the indices
	 * onClick passes.
	 */
	private boolean[] checked = new boolean[4];
	private ImageView[] bootsImgs = new ImageView[4];


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_team_public_status);
		if(TeamManager.getInstance() != null) {
			team = TeamManager.getInstance().getTeam();
		}
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {

		case R.id.btn_ok:
			submit();
			break;

		case R.id.secondary_page_title_back:
			onBackPressed();
			break;

		// Each row's index must match its image's slot in bootsImgs as set in initViews, or the
		// wrong image is marked.
		case R.id.close_layout:
			selectPublicStatus(0);
			break;
		case R.id.friend_layout:
			selectPublicStatus(1);
			break;
		case R.id.neighbours_layout:
			selectPublicStatus(2);
			break;
		case R.id.all_ayout:
			selectPublicStatus(3);
			break;
		}
	}

	private void initViews() {
		confirmButton = (Button)findViewById(R.id.btn_ok);
		backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		teamTitleView = (TextView)findViewById(R.id.team_title);
		introView = (TextView)findViewById(R.id.team_introduction);
		inviteNumView = (TextView)findViewById(R.id.team_invite_num);
		friendLayout = (LinearLayout)findViewById(R.id.friend_layout);
		closeLayout = (LinearLayout)findViewById(R.id.close_layout);
		neighboursLayout = (LinearLayout)findViewById(R.id.neighbours_layout);
		allLayout = (LinearLayout)findViewById(R.id.all_ayout);

		friendBtn = (ImageView)findViewById(R.id.friend_btn);
		neighboursBtn = (ImageView)findViewById(R.id.neighbours_btn);
		closeBtn = (ImageView)findViewById(R.id.close_team_btn);
		allBtn = (ImageView)findViewById(R.id.all_btn);
		inviteNumView.setText("人数 : " + 0);
		titleText.setText("组队");
		teamTitleView.setOnClickListener(this);
		introView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		closeLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		neighboursLayout.setOnClickListener(this);
		allLayout.setOnClickListener(this);

		checked[0] = false;
		checked[1] = false;
		checked[2] = false;
		checked[3] = false;
		bootsImgs[0] = closeBtn;
		bootsImgs[1] = friendBtn;
		bootsImgs[2] = neighboursBtn;
		bootsImgs[3] = allBtn;
		
		if(team != null) {
			// The size of the member list is shown when it has entries; otherwise the team's total
			// count is used.
			if (team.getMemberList() != null && !team.getMemberList().isEmpty()) {
				inviteNumView.setText("人数 : " + team.getMemberList().size());
			} else {
				inviteNumView.setText("人数 : " + team.getTotalCount());
			}
			teamTitleView.setText(team.getTeamName());
			introView.setText(team.getDesc());
			// Kept so that submit can tell whether the choice changed.
			publicStatus = team.getPublicStatus();
			selectPublicStatus(publicStatus);
		}
	}

	private void selectPublicStatus(int group){

		// selectedIndex starts at -1, so the first call always draws the images, and picking the
		// current option again does nothing. A value outside 0 to 3 leaves all four unchecked.
		if(selectedIndex != group){
			
			for (int i = 0; i < checked.length ; i++) {
				if(i == group) {
					bootsImgs[i].setImageResource((R.drawable.account_radio_u));
					checked[i] = true;
				} else {			
					bootsImgs[i].setImageResource((R.drawable.account_radio_d));
					checked[i] = false;
				}
			}
			
			selectedIndex = group;
		}
	}

	private int getSelectedIndex() {
		int selected = 0;

		// Returns the first checked slot, or 0 when none is checked, so having no choice counts as
		// index 0.
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				selected = i;
				break;
			}
		}
		return selected;
	}

	private void submit() {

		String teamTitle = teamTitleView.getText().toString();
		if(StringUtils.isEmpty(teamTitle)) {
			showToast("队伍名称不允许为空");
			return ;
		}

		// An unchanged choice closes the screen with a success toast and sends no request; e.g. a
		// stored status of 2 with neighbours still selected.
		if(getSelectedIndex() == publicStatus){
			showToast("修改成功");
			finish();
			return ;
		}
		showProgressDialog("正在提交...");
		TeamListApi teamListApi = TeamListApi.getInstance();
		teamListApi.modifyTeam(this, team.getId(), getSelectedIndex(), new ModifyStatusHandler(this));
	}
}
