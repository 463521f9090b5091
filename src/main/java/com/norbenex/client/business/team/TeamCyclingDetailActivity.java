/*
 * Shows the summary of a finished team ride, which comes in the intent as a UserTeamExerciseInfo
 * together with a TeamInfo. It lists the leading riders and draws a bar chart of their distances.
 * showMembers picks how many riders to show, fills the adapter through
 * RideDataUtils.buildMemberRankItems and calls drawChart with the same count. The choose-data
 * button opens TeamDataChooseActivity. The two onEventMainThread methods follow greenrobot
 * EventBus's convention for delivery on the main thread: one rebuilds the list from a
 * TeamMemberChangeEvent, the other finishes a share begun by shareExercise. Save and discard both
 * go through DataHelperImpl's team exercise delegate and close the screen only when it returns 0.
 */
package com.norbenex.client.business.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.BarChartView;
import com.norbenex.client.business.settings.history.TeamDataChooseActivity;
import com.norbenex.client.customview.listview.LinearLayoutForListView;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.norbenex.client.team.TeamMemberInfo;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import unnamed.DataHelperImpl;
import unnamed.TeamMemberChangeEvent;
import unnamed.IntValueHolder;
import unnamed.ShareHelper;
import unnamed.UserManager;
import unnamed.ShareHelper2;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.ChatGroupIconCache;
import unnamed.StringUtils;
import unnamed.RideDataUtils;
import unnamed.TeamMemberAdapter;
import unnamed.TeamMemberItem;

public class TeamCyclingDetailActivity extends BaseActivity implements OnClickListener {

    private TextView teamNameText;
    private TextView teamMemberText;
    private BarChartView chartView;
    private ImageButton chooseDataButton;
	private LinearLayoutForListView detailList;
	private TeamMemberAdapter detailAdapter;
	private MemberCyclingInfo[] members;
	private List<String> memberNames = new ArrayList<String>();
	private UserTeamExerciseInfo exerciseInfo;

	private TextView handlerText = null;
	
	private TeamInfo teamInfo = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Logger.debug(TAG, "onCreate");
    	// Either extra may be missing. showMembers, saveExercise and discardExercise return early
    	// when exerciseInfo is null, and recommendFriends returns early when teamInfo is null.
    	this.exerciseInfo = (UserTeamExerciseInfo)this.getIntent().getSerializableExtra("intent_data");
    	teamInfo = (TeamInfo)this.getIntent().getSerializableExtra("intent_teamInfo");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail_show);
        initViews();
    }
    
    @Override
    public void onDestroy() {
    	Logger.debug(TAG, "onDestroy");
    	super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.btn_choose_data:{
        		Intent intent = new Intent(getBaseContext(), TeamDataChooseActivity.class);
        		intent.putExtra("team_history_data", exerciseInfo);
        		// In this class, memberNames is only ever passed to
        		// RideDataUtils.buildMemberRankItems, so it holds whatever that call left in it.
        		intent.putExtra("choice_names", memberNames.toArray(new String[0]));
        		startActivity(intent);
        		break;
        	}
        	case R.id.discard_btn_id:{
        		// 删除运动记录
        		discardExercise();
        		break;
        	}
        	case R.id.save_btn_id:{
        		// 保存运动记录
        		saveExercise();
        		break;
        	}
        	case R.id.btn_iv_nap:{
        		// Posts the value 1 on the default EventBus; this class does nothing else with
        		// this button.
        		EventBus.getDefault().post(new IntValueHolder(1));
        		
        		break;
        	}
        	
        	case R.id.tv_handler: {
        		shareExercise();
        		break;
        	}
        	default:
        		break;
        }
    }

    private void initViews() {
        chartView = (BarChartView) findViewById(R.id.barchart);
        detailList = (LinearLayoutForListView) findViewById(R.id.deatil_list);
        teamNameText = (TextView) findViewById(R.id.team_name);
        teamMemberText = (TextView) findViewById(R.id.team_member);
    	TextView titleText = (TextView) findViewById(R.id.secondary_page_title_text);
    	titleText.setText(R.string.teamcycling_detail_label);

    	handlerText = (TextView) findViewById(R.id.tv_handler);
    	handlerText.setText(R.string.share_label);
    	handlerText.setOnClickListener(this);
    	
		detailAdapter = new TeamMemberAdapter(this);
		detailList.setAdapter(detailAdapter);

        chooseDataButton = (ImageButton) findViewById(R.id.btn_choose_data);
        chooseDataButton.setOnClickListener(this);

    	if (null != this.exerciseInfo) {    		
    		this.teamNameText.setText(this.exerciseInfo.getTeamName());
    		// The total member count is shown with the Chinese unit suffix "人" appended.
    		this.teamMemberText.setText(this.exerciseInfo.getTotalMember() + "人");
    	}
    	
    	this.findViewById(R.id.save_btn_id).setOnClickListener(this);
    	this.findViewById(R.id.discard_btn_id).setOnClickListener(this);
    	this.showMembers();
    }
    
    /**
     * Filters against the full members array, not only the riders shown at first. A null result
     * leaves the list unchanged, and the chart is not redrawn either way.
     */
    public void onEventMainThread(TeamMemberChangeEvent event) {
    	Logger.info(TAG, "onEventMainThread | TeamHistoryMemberChange--TeamHistoryDetailByChartFragment");
    	List<MemberCyclingInfo> listSelectMembers = RideDataUtils.filterMembersByNames(event, members);
    	if (listSelectMembers != null) {
	    	List<TeamMemberItem> listItems = RideDataUtils.buildMemberRankItems(listSelectMembers, memberNames);
			detailAdapter.updateItems(listItems, true);
			detailList.refreshViews();
		}
    }
    
	/**
	 * 绘制条形图表
	 * 
	 * @param count 排名成员数
	 */
	private void drawChart(int count) {
		LinkedList<String> names = new LinkedList<String>();
		LinkedList<Double> distances = new LinkedList<Double>();
		double max = 0;
		double distance = 0;
		// count must not exceed members.length; showMembers guarantees this by taking count from
		// the array.
		for (int i = 0; i < count; i++) {
			distance = Double.valueOf(members[i].getDistance());
			if (i == 0) {
				// Entry 0 is always labelled "我" ("me") rather than with its name; the others get
				// names shortened to 3 characters.
				names.add("我");
			} else {
				names.add(shortenName(members[i].getName()));
			}
			distances.add(distance);
			max = distance > max ? distance : max;
		}
		
		chartView.hideCategoryTicks();
		chartView.hideDataTicks();
		chartView.hideDataAxisLine();
		chartView.hideCategoryAxisLine();
		
		chartView.setItemLabelColor(Color.WHITE);
		chartView.setTitleColor(Color.WHITE);
		chartView.setDefaultColor(Color.WHITE);
		chartView.setDataLabelColor(Color.WHITE);
		chartView.setCategoryLabelColor(Color.WHITE);
		chartView.setCategoryAxisColor(Color.WHITE);
		chartView.setGridColor(Color.WHITE);
		
		chartView.setChartTitle("里程(km)");
		
		chartView.setCategories(names);
		chartView.setValues(distances);
		
		// The axis is split into 6 equal steps. For a max of 13.4 km, rounding half up gives 13,
		// the step is ceil(13/6) = 3 and the axis top is 18. For a max of 0.3 km, rounding gives
		// 0, which is forced to 1, so the step is 1 and the top is 6.
		BigDecimal bd = new BigDecimal(max);  
		bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);  
		int t = bd.intValue();
		if (t == 0) t = 1;
		int axisDiv = (int)Math.ceil((double)t / 6);
		chartView.setAxisMax2(axisDiv * 6);
		chartView.setAxisSteps2(axisDiv);
		
		chartView.updateData();
	}
	
	private void showMembers() {
		if (exerciseInfo == null) return;
		members = exerciseInfo.getMemberCyclinginfo();
		if (members != null && members.length > 0) {
			int count = members.length;
			// With more than 5 members, the first and sixth entries are compared. For 10 km
			// against 12 km, six riders are shown; if the first is at least as far, five are
			// shown. With 5 or fewer members, all are shown.
			if(count > 5 ){
				MemberCyclingInfo cyclingInfo1 = members[0];
				MemberCyclingInfo cyclingInfo2 = members[5];
				if(cyclingInfo1.getDistance()>= cyclingInfo2.getDistance()){
					count = 5;
				}else{
					count = 6;
				}
			}
			List<MemberCyclingInfo> listSelectMembers = new ArrayList<MemberCyclingInfo>();
			for (int i = 0; i < count; i++) {
				listSelectMembers.add(members[i]);
			}
	    	List<TeamMemberItem> listItems = RideDataUtils.buildMemberRankItems(
	    			listSelectMembers, memberNames);
			detailAdapter.updateItems(listItems, true);
			detailList.refreshViews();
			drawChart(count);
		} else {
			Logger.info(TAG, "队伍成员为0");
		}
	}
	
	private String shortenName(String name) {
		// A null or empty name is returned unchanged. "Alexander" becomes "Ale...", and names of 3
		// characters or fewer stay as they are.
		if (StringUtils.isEmpty(name)) return name;
		if (name.length() > 3) {
			return name.substring(0, 3) + "...";
		} else {
			return name;
		}
	}
    
	private void saveExercise() {
		if (exerciseInfo == null) return;
		// The end time is stamped with the current local time just before saving.
		exerciseInfo.setEndTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		int ret = new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(exerciseInfo);
		// Only a return of 0 counts as success. Any other value leaves the screen open without a
		// message.
		if (0 == ret) {
			// Runs before finish, so the recommendation screen, if any, is started from this
			// activity.
			recommendFriends();
			finish();//保存之后退出
		}
	}
	
	private void discardExercise() {
		if (exerciseInfo == null) return;
		// The record is deleted by its tag; on a non-zero result the screen stays open.
		int ret = new DataHelperImpl().getTeamExerciseDelegate().deleteTeamExercise(exerciseInfo.getTag());
		if (0 == ret) {
			finish();//删除之后退出
		}
	}
	
	private void shareExercise(){
		// The dialog is dismissed in onEventMainThread(EventShareResp), so it stays up until such
		// an event arrives.
		showProgressDialog();
		
		ShareHelper2.startShare((Activity) this,1,(UserExerciseInfo)null);
	}
	
	public void onEventMainThread(EventShareResp event) {
		dismissProgressDialog();
		// Any share event dismisses the dialog, but only type 1, the type passed to startShare, is
		// acted on. A code of 0 shares the returned image and URL; any other code shows a failure
		// toast.
		if( event!= null && 1==  event.getType() ){
			int resultCode = event.getnCode();
			if( resultCode == 0 ){
				 String imagePath = event.getLocalPath();
				 String url = event.getUrlString();
				 
				 ShareHelper.getInstance().withContext(this).shareWithUrls(imagePath,getString(R.string.recommend_to_friend), url);
				 
			}else{
				Log.i(TAG, "share error: "+resultCode );
				showToast("分享失败");
			}
		}
	}
	
	private void recommendFriends() {
		if (ChatGroupIconCache.getInstance() == null) return;
		// The flag is read under the key "show_recommand_friend" and defaults to true when unset.
		if (!ChatGroupIconCache.getInstance().getBoolean("show_recommand_friend", true)) return;
		
		if (teamInfo == null) return;
		
		ArrayList<TeamMemberInfo> members = teamInfo.getMemberList();
		if (members == null) return;
		
		UserInfo currentUser = UserManager.peekInstance().getCurrentUser();
		List<TeamMemberInfo> recommandFriends = new ArrayList<TeamMemberInfo>();
		for (TeamMemberInfo member : members) {
			// Collects members with relationship 0 whose user is present and is not the current
			// user, compared by id.
			if (member != null && member.getRelationship() == 0) {
				UserInfo user = member.getUser();
				if (user != null) {
					if (user.getId() == currentUser.getId()) {
						continue;
					}
					recommandFriends.add(member);
				}
			}
		}
		
		// With nobody to recommend, no screen is opened.
		if (recommandFriends.isEmpty()) return;
		
		Intent intent = new Intent(this, RecommandFriendActivity.class);
		// The ArrayList is Serializable, which makes this cast valid and lets it travel as an
		// extra.
		intent.putExtra("intent_data", (Serializable)recommandFriends);
		startActivity(intent);
	}
}
