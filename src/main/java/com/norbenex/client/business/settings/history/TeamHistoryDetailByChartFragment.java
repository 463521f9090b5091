/*
 * Chart page: reads the team record from its arguments, shows the team name and member count, and
 * lists and charts the leading members by distance. loadMembers decides how many members to show
 * and fills the member list with them. It then calls drawChart with the same count, so the rows
 * and bars match. The choose-data button opens TeamDataChooseActivity with the record and the
 * names in memberNames. A later TeamMemberChangeEvent rebuilds the list from the members that pass
 * the filter. The btn_iv_nap button posts IntValueHolder(1), which the host activity turns into a
 * switch to the map page.
 */
package com.norbenex.client.business.settings.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.settings.BarChartView;
import com.norbenex.client.customview.listview.LinearLayoutForListView;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.TeamMemberChangeEvent;
import unnamed.IntValueHolder;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RideDataUtils;
import unnamed.TeamMemberAdapter;
import unnamed.TeamMemberItem;

/**
 * 队伍详细统计图表
 *
 */
public class TeamHistoryDetailByChartFragment extends BaseFragment implements View.OnClickListener{
	
	private final String logTag = TeamHistoryDetailByChartFragment.class.getSimpleName();
	private View rootView;
	private BarChartView chartView;
	private LinearLayoutForListView memberList;
	private TeamMemberAdapter memberAdapter;
	private ImageButton chooseDataButton;
	private ImageButton shareButton;
	private TextView teamNameView;
	private TextView teamMemberView;
	
	private UserTeamExerciseInfo teamData;
	/**
	 * Same array the team record holds; drawChart and the change handler index into it.
	 */
	private MemberCyclingInfo[] members;
	
	private List<Object> itemList = new ArrayList<Object>();
	/**
	 * Passed to buildMemberRankItems and sent as "choice_names" to the data-choice screen.
	 */
	private List<String> memberNames = new ArrayList<String>();
	
	@Override
	public void onAttach(Activity activity) {
		Logger.debug(logTag, "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		
		Bundle args = getArguments();
		// The host activity sets these arguments; a fragment created without them throws here.
		teamData = (UserTeamExerciseInfo)args.getSerializable("team_history_data");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreateView");
		
		// When BaseFragment supplies a cached root view, it is returned as is. initViews runs only
		// for a freshly inflated view, so listeners and data are not set up twice.
		rootView = getCachedView();
		if(rootView == null){
			rootView = inflateView(inflater, R.layout.fragment_team_detail_by_chart);
			
			initViews();
		}
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_choose_data:
			Intent intent = new Intent(getActivity(), TeamDataChooseActivity.class);
			intent.putExtra("team_history_data", teamData);
			
			// Passing a zero-length array makes toArray return a correctly typed String[] of the
			// right size.
			String[] names = memberNames.toArray(new String[0]);
			intent.putExtra("choice_names", names);
			startActivity(intent);
			break;
		case R.id.btn_iv_nap:
			// 1 is the map page's index in the host pager.
			EventBus.getDefault().post(new IntValueHolder(1));
			break;
		}
	}
	
	private void initViews(){
		chartView = (BarChartView)rootView.findViewById(R.id.barchart);
		memberList = (LinearLayoutForListView)rootView.findViewById(R.id.deatil_list);
		teamNameView = (TextView)rootView.findViewById(R.id.team_name);
		teamMemberView = (TextView) rootView.findViewById(R.id.team_member);
		
		memberAdapter = new TeamMemberAdapter(getActivity());
		memberList.setAdapter(memberAdapter);
		
		chooseDataButton = (ImageButton)rootView.findViewById(R.id.btn_choose_data);
		shareButton = (ImageButton)rootView.findViewById(R.id.btn_iv_nap);
		
		chooseDataButton.setOnClickListener(this);		
		shareButton.setOnClickListener(this);
		
		teamNameView.setText(teamData.getTeamName());
		teamMemberView.setText(String.valueOf(teamData.getTotalMember()) + "人");
		
		loadMembers();
	}
	
    /**
	 * 刷新数据选择项
	 */
	public void onEventMainThread(TeamMemberChangeEvent event) {
		Logger.info(logTag, "onEventMainThread | TeamHistoryMemberChange--TeamHistoryDetailByChartFragment");
		// A null result leaves the current list untouched. Unlike the map page, element 0 is kept
		// here.
		List<MemberCyclingInfo> filteredItems = RideDataUtils.filterMembersByNames(event, members);
		if(filteredItems != null){
			List<TeamMemberItem> itemList = RideDataUtils.buildMemberRankItems(filteredItems, memberNames);				
			memberAdapter.updateItems(itemList, true);	
			memberList.refreshViews(); 
		}		
	}
	
	/**
	 * Precondition: count must not exceed members.length; loadMembers guarantees this.
	 */
	private void drawChart(int count) {
		LinkedList<String> categories = new LinkedList<String>();
		LinkedList<Double> values = new LinkedList<Double>();
		
		double maxDistance = 0;
		for(int i=0;i<count;i++){
			MemberCyclingInfo member = members[i];
			double distance = Double.valueOf(member.getDistance());
			// The first bar is always labelled "我" instead of by name; other names are cut by
			// shortenName.
			if(i == 0){
				categories.add("我");
			}else{
				String name = shortenName(member.getName());
				categories.add(name);
			}
			
			values.add(distance);
			maxDistance = distance > maxDistance ? distance : maxDistance;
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
		chartView.setCategories(categories);
		chartView.setValues(values);
		
		// The axis maximum is a multiple of 6 with 6 equal steps. Example: a top distance of 37.4
		// rounds half-up to 37, ceil(37 / 6) gives 7, so the axis runs to 42 in steps of 7. A top
		// distance under 0.5 rounds to 0 and is forced to 1, which gives an axis of 6 in steps of
		// 1.
		BigDecimal decimalValue = new BigDecimal(maxDistance);	
		decimalValue = decimalValue.setScale(0, BigDecimal.ROUND_HALF_UP);
		
		int step = decimalValue.intValue();	
		step = step == 0 ? 1 : step;
		int axisSteps = (int)Math.ceil((double)step / 6);
		chartView.setAxisMax2(axisSteps * 6.0);
		chartView.setAxisSteps2((double)axisSteps);
		
		chartView.updateData();
	}
	
	private void loadMembers(){
		members = teamData.getMemberCyclinginfo();
		if(members != null && members.length > 0){
			/**
			 * 显示前5或6个成员
			 */
			int count = members.length; 
			// With more than 5 members, member 0 is compared with member 5. If member 0 rode at
			// least as far, 5 rows are shown; otherwise 6. Example: 8 members with member 0 at 10
			// km and member 5 at 12 km give 6 rows. Teams of 5 or fewer are shown in full.
			if(count > 5){
				MemberCyclingInfo me = members[0];
				MemberCyclingInfo fifth = members[5];
				if (me.getDistance() >= fifth.getDistance()) {
					count = 5;
				} else {
					count = 6;
				}
			}
			
			List<MemberCyclingInfo> list = new ArrayList<MemberCyclingInfo>();
			// Copies the first count members in their ranked order.
			for(int i = 0; i < count; i++){
				list.add(members[i]);
			}
		
			List<TeamMemberItem> itemList = RideDataUtils.buildMemberRankItems(list, memberNames);
			memberAdapter.updateItems(itemList, true);	
			memberList.refreshViews(); 
			
			drawChart(count);
		}else{
			Logger.info(logTag, "队伍成员为0");
		}
	}
	
	/**
	 * Example: a 9-character name becomes its first 3 characters plus "...". Null, empty and names
	 * of 3 or fewer characters are returned unchanged.
	 */
	private String shortenName(String rawName){
		if(!StringUtils.isEmpty(rawName) && rawName.length() > 3){
			return rawName.substring(0,3) + "...";
		}
		
		return rawName;
	}
}
