/*
 * Shows the team settings gathered by the earlier creation screens, lets the user pick a
 * visibility option, and sends the create-team request. Title, introduction, location and invited
 * user ids arrive as intent extras. Tapping the title or introduction opens that editor in edit
 * mode, which posts an IdNameHolder back (id 1 for the title, 2 for the introduction) for onEvent
 * to apply. selectOption keeps optionSelected and the radio images in step, and getPublicStatus
 * turns the selected index into the request's public status. The reply comes through
 * TeamCreateCallback and is handled on the UI thread.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.ReqFastCreateTeamMsg;
import com.norbenex.client.metadata.TeamInfo;

import java.util.List;

import unnamed.IdNameHolder;
import unnamed.StringUtils;
import unnamed.TeamCreateTask;
import unnamed.TeamManager;
import unnamed.TeamListApi;

/**
 * 创建组队信息确认页面
 */
public class CreateTeamConfirmActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = CreateTeamConfirmActivity.class.getSimpleName();
	
	private TextView titleText, teamTitleView, introView, inviteNumView;
	private LinearLayout backLayout, friendLayout, neighboursLayout, closeLayout, allLayout;
	private ImageView closeBtn, friendBtn, neighboursBtn, allBtn;
	private Button btnOk;
	
	private Location location;
	private String introduction;
	private List<Integer> nearUserIds;
	
	/**
	 * Index of the option now shown as selected; it starts at -1 so the first selectOption call,
	 * made from initViews, always runs.
	 */
	private int selectedOption = -1;
	/**
	 * One flag per option, indexed like optionImages and the onClick mapping: close_layout 0,
	 * friend_layout 1, neighbours_layout 2, all_ayout 3.
	 */
	private boolean[] optionSelected = new boolean[4];
	private ImageView[] optionImages = new ImageView[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_team_confirm);
		
		// Null when the extra was not supplied; initViews and submitCreate both check for null
		// before using the list.
		nearUserIds = this.getIntent().getIntegerArrayListExtra("CreateTeamConfirmActivity.near.user");
		location = (Location)getIntent().getSerializableExtra("CreateTeamNearMemberActivity.BDLocation");
		
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_ok:
			submitCreate();
			break;
		case R.id.team_title:
			openTitleEditor();
			break;
		case R.id.team_introduction:
			openIntroEditor();
			break;
		case R.id.close_layout:
			selectOption(0);
			break;
		case R.id.friend_layout:
			selectOption(1);
			break;
		case R.id.neighbours_layout:
			selectOption(2);
			break;
		case R.id.all_ayout:
			selectOption(3);
			break;
		case R.id.secondary_page_title_back:
			this.onBackPressed();
			break;
		default:break;
		}
	}
	
	private void initViews(){
		btnOk =  (Button)findViewById(R.id.btn_ok);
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
		
		optionSelected[0] = false;
		optionSelected[1] = false;
		optionSelected[2] = false;
		optionSelected[3] = false;
		
		optionImages[0] = closeBtn;
		optionImages[1] = friendBtn;
		optionImages[2] = neighboursBtn;
		optionImages[3] = allBtn;
		
		introduction = getIntent().getStringExtra("CreateTeamIntroductionActivity.Team.Introduction");
		teamTitleView.setText(getIntent().getStringExtra("CreateTeamTitleActivity.Team.Title"));
		introView.setText(introduction);
		// Shows 0 when no id list was passed.
		int num = nearUserIds != null?nearUserIds.size():0;
		inviteNumView.setText("人数 : " + num);
		
		titleText.setText("组队");
		teamTitleView.setOnClickListener(this);
		introView.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		neighboursLayout.setOnClickListener(this);
		allLayout.setOnClickListener(this);
		
		// Makes index 3 the default, so getPublicStatus returns 3 unless the user taps another
		// option.
		selectOption(3);// all users
	}
	
	/**
	 * 标记当前选择的组队范围选项
	 * @param position
	 * 		0-关闭组队, 1-好友, 2-同城, 3-所有人
	 */
	private void selectOption(int position){
		// Picking the option that is already selected does nothing; otherwise every image and flag
		// is rewritten so exactly one flag is true, e.g. selectOption(1) leaves false, true,
		// false, false.
		if(selectedOption != position){
			//Select the option view
			for(int i=0; i<optionSelected.length; i++){
				if(i == position){
					optionImages[i].setImageResource(R.drawable.account_radio_u);
					optionSelected[i] = true;
				}else{
					optionImages[i].setImageResource(R.drawable.account_radio_d);
					optionSelected[i] = false;
				}
			}
			selectedOption = position;
		}
	}
	
	private void openTitleEditor(){
		Intent intent = new Intent(this, CreateTeamTitleActivity.class);
		// edit_entry makes the title editor show its done action and post the edited value instead
		// of moving to the next step; the current title is passed so editing starts from it.
		intent.putExtra("edit_entry", true);
		intent.putExtra("CreateTeamTitleActivity.Team.Title", teamTitleView.getText().toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	private void openIntroEditor(){
		Intent intent = new Intent(this, CreateTeamIntroductionActivity.class);
		intent.putExtra("edit_entry", true);
		intent.putExtra("CreateTeamIntroductionActivity.Team.Introduction", introduction);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	//Handle the title or introduction change event
	public void onEvent(IdNameHolder event){
		// Id 1 replaces the shown title; id 2 replaces both the introduction field and its view,
		// because submitCreate reads the title from the view but the introduction from the field.
		// Other ids are ignored.
		if(event != null){
			if(event.getId() == 1){
				teamTitleView.setText(event.getName());
			}else if(event.getId() == 2){
				introduction = event.getName();
				introView.setText(introduction);
			}
		}
	}
	
	private void submitCreate(){		
		// An empty title stops creation with a toast, and no request is sent.
		String title = teamTitleView.getText().toString();
		if(StringUtils.isEmpty(title)){
			showToast("队伍名称不允许为空");
			return;
		}
		ReqFastCreateTeamMsg req = new ReqFastCreateTeamMsg();
		req.setProvince(location.getProvince());
		req.setCity(location.getCity());
		req.setDescriptions(introduction);
		req.setPublicStatus(getPublicStatus());
		req.setTeamName(teamTitleView.getText().toString());
		// Invited ids are set only when at least one user was chosen.
		if(nearUserIds != null && !nearUserIds.isEmpty()){
			Integer[] ids = nearUserIds.toArray(new Integer[0]);
			req.setInvitedIds(ids);
		}
		// prepareQuickTeam returns before the loading dialog is shown and the request goes out.
		TeamManager.getInstance().prepareQuickTeam();
		showLoading("正在创建队伍");
		TeamListApi.getInstance().fastCreateTeam(this, req, new TeamCreateCallback());
	}
	
	/**
	 * Returns the index of the first set flag, or 0 if none is set. selectOption keeps exactly one
	 * flag set, so this is the chosen option, e.g. 2 after the neighbours row is tapped.
	 */
	private int getPublicStatus(){
		int reVal = 0;
		for(int i=0; i<optionSelected.length; i++){
			if(optionSelected[i]){
				reVal = i;
				break;
			}
		}
		return reVal;
	}
	
	/**
	 * Team creation callback
	 */
	public class TeamCreateCallback implements TeamListApi.CreateTeamListener{

		/**
		 * Exposes the outer activity instance to code that holds this callback.
		 */
		public final CreateTeamConfirmActivity activity = CreateTeamConfirmActivity.this;

		TeamCreateCallback() {
		}

		/**
		 * The result, status code and this callback are wrapped in a TeamCreateTask and run
		 * through runOnUiThread, so handling happens on the UI thread whichever thread calls
		 * onResult.
		 */
		@Override
		public void onResult(final TeamInfo team, final int statusCode) {
			runOnUiThread(new TeamCreateTask(this, statusCode, team));
		}
	}
	
	/**
	 * Static helper that shows a toast on the given instance, for use from outside the class.
	 */
	public static void showMessage(CreateTeamConfirmActivity instance,
			String message) {
		instance.showToast(message);
	}
}
