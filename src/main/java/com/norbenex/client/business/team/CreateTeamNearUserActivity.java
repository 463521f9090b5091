/*
 * Lets the user pick users to invite from three tabbed InviteUserFragment pages, each built with
 * the same location. Without the isEdit extra, the next button moves on to the confirm page; with
 * it, the button sends invitations for the team held by TeamManager. In both cases the ids come
 * from merging the three fragments' id maps. The activity joins EventBus and ActivityStack in
 * onCreate and leaves both in onDestroy, and a PageCloseEvent finishes it.
 */
package com.norbenex.client.business.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.TeamInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.NearUserInviteCallback;
import unnamed.PageCloseEvent;
import unnamed.TabPagerAdapter;
import unnamed.TeamManager;
import unnamed.TeamListApi;

/**
 * Invite the near by users to join the team
 */
public class CreateTeamNearUserActivity extends FragmentActivity implements View.OnClickListener{
	
	private static final String TAG = CreateTeamNearUserActivity.class.getSimpleName();
	private LinearLayout backLayout;
	private TextView titleText;
	private PagerSlidingTabStrip tabStrip;
	private CustomerViewPager viewPager;
	private Button nextButton;
	
	private String title, introduction;
	private TabPagerAdapter pagerAdapter;
	private InviteUserFragment allFragment, friendFragment, neighbourFragment;
	private boolean isEdit;
	private Location location;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_team_near_user);
		
		// Must be paired with unregisterEventBus in onDestroy, since the default bus keeps a
		// reference to every registered subscriber.
		registerEventBus();
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送邀请...");
		// Not cancelable, so back cannot dismiss it while the invite request runs.
		progressDialog.setCancelable(false);
		location = (Location)getIntent().getSerializableExtra("CreateTeamNearMemberActivity.BDLocation");
		//push this activity in activity stack
		ActivityStack.getInstance().add(this);
		
		// Defaults to false, in which case the next button goes to the confirm page instead of
		// sending invites.
		isEdit = getIntent().getBooleanExtra("CreateTeamNearMemberActivity.isEdit", false);
		initViews();
		setupPages();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_next:
			if(isEdit){
				//Submit the invites
				submitInvite();
			}else{
				goToConfirm();
			}
			break;
		case R.id.secondary_page_title_back:
			this.onBackPressed();
			break;
		default:break;
		}
	}

	@Override
	protected void onDestroy() {
		unregisterEventBus();
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	private void registerEventBus(){
		EventBus.getDefault().register(this);
	}
	
	private void unregisterEventBus(){
		EventBus.getDefault().unregister(this);
	}
	
	private void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		viewPager = (CustomerViewPager)findViewById(R.id.near_member_list);
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tab_strip);
		nextButton = (Button)findViewById(R.id.btn_next);
		
		title = getIntent().getStringExtra("CreateTeamTitleActivity.Team.Title");
		introduction = getIntent().getStringExtra("CreateTeamIntroductionActivity.Team.Introduction");
		
		titleText.setText("组队");
		backLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		// In edit mode the next button submits invites, so its label becomes 完成.
		if(isEdit){
			nextButton.setText("完成");
		}
	}
	
	private void setupPages(){
		pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
		//all
		allFragment = new InviteUserFragment();
		Bundle allBundle = new Bundle();
		// Each page gets its own category value (4, 2 and 3 for the three tabs) and the shared
		// location as arguments.
		allBundle.putInt("InviteUserFragment.Category", 4);
		allBundle.putSerializable("CreateTeamNearMemberActivity.BDLocation", location);
		allFragment.setArguments(allBundle);
		pagerAdapter.addFragment(allFragment, "全部");
		//friend
		friendFragment = new InviteUserFragment();
		Bundle friendBundle = new Bundle();
		friendBundle.putInt("InviteUserFragment.Category", 2);
		friendBundle.putSerializable("CreateTeamNearMemberActivity.BDLocation", location);
		friendFragment.setArguments(friendBundle);
		pagerAdapter.addFragment(friendFragment, "好友");
		//neighbours
		neighbourFragment = new InviteUserFragment();
		Bundle calledBundle = new Bundle();
		calledBundle.putInt("InviteUserFragment.Category", 3);
		calledBundle.putSerializable("CreateTeamNearMemberActivity.BDLocation", location);
		neighbourFragment.setArguments(calledBundle);
		pagerAdapter.addFragment(neighbourFragment, "同城");
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The limit equals the page count, 3, so the pager keeps every page alive while the user
		// switches tabs instead of releasing pages away from the current one.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
	}
	
	private void goToConfirm(){
		Intent intent = new Intent(this, CreateTeamConfirmActivity.class);
		
		intent.putExtra("CreateTeamTitleActivity.Team.Title", title);
		intent.putExtra("CreateTeamIntroductionActivity.Team.Introduction", introduction);
		intent.putExtra("CreateTeamNearMemberActivity.BDLocation", location);
		// Ids are gathered from all three tabs at the moment of the tap.
		intent.putIntegerArrayListExtra("CreateTeamConfirmActivity.near.user", collectSelectedUserIds());
		startActivity(intent);
	}
	
	private void submitInvite(){
		ArrayList<Integer> ids = collectSelectedUserIds();
		TeamListApi teamReq = TeamListApi.getInstance();
		TeamInfo team = TeamManager.getInstance().getTeam();
		// With no current team nothing is sent and no message is shown; with a team but no chosen
		// ids, the user only gets a toast.
		if(teamReq != null && team != null){
			if(ids != null && !ids.isEmpty()){
				// The dialog is shown before the request. The callback is built with this
				// activity, and hideProgress is public, so code outside the class can close the
				// dialog.
				showProgress();
				TeamListApi.getInstance().inviteMemberOnTeam(this, team.getId(), team.getTeamName(), ids, new NearUserInviteCallback(this));
			}else{
				Toast.makeText(this, "请选择你需要邀请的人", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private ArrayList<Integer> collectSelectedUserIds(){
		// Merges the three tabs' maps by user id, so a user chosen on several tabs appears once;
		// only keys are used, and the Boolean values filter nothing. Example: all {5, 7}, friends
		// {7}, neighbours {9} gives 5, 7 and 9, in HashMap order rather than tab order.
		HashMap<Integer, Boolean> completeMap = new HashMap<Integer, Boolean>();
		
		Map<Integer, Boolean> allMap = allFragment.getSelectableUserIds();
		Map<Integer, Boolean> friendMap = friendFragment.getSelectableUserIds();
		Map<Integer, Boolean> neighbourMap = neighbourFragment.getSelectableUserIds();
		
		if(allMap != null){
			completeMap.putAll(allMap);
		}
		
		if(friendMap != null){
			completeMap.putAll(friendMap);
		}
		
		if(neighbourMap != null){
			completeMap.putAll(neighbourMap);
		}
		
		ArrayList<Integer> nearUserIds = new ArrayList<Integer>(completeMap.keySet());
		
		return nearUserIds;
	}
	
	public void showProgress(){
		// Exceptions from showing the dialog are swallowed, so a window problem does not break the
		// invite flow.
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
	}
	
	public void hideProgress(){
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	public void onEvent(PageCloseEvent event){
		if(event != null){
			this.finish();
		}
	}
}
