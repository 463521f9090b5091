/*
 * Map page: shows the current user's profile, a sentence summarizing the ride, the teammates other
 * than element 0, and the ride track on an embedded map view. Track points load asynchronously
 * through TrackPointUtils. Snapshots are also asynchronous: takeSnapshot asks the map for a bitmap
 * through MapSnapshotCallback. The static onTrackPointsLoaded and onSnapshotTaken are the entry
 * points for those callback objects; they forward to drawTrack and saveSnapshot. saveSnapshot
 * writes a JPEG and posts ScreenshotSavedEvent with type 1 for the host activity to share. The
 * expand button toggles the map's height, and btn_iv_nap posts IntValueHolder(0) so the host
 * switches to the chart page.
 */
package com.norbenex.client.business.settings.history;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.customview.listview.LinearLayoutForListView;
import com.norbenex.client.map.view.MyRoleMapView;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xclcharts.common.DensityUtil;

import unnamed.TeamMemberChangeEvent;
import unnamed.MapUtils;
import unnamed.IntValueHolder;
import unnamed.ScreenshotSavedEvent;
import unnamed.UserManager;
import unnamed.DateUtils;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.BitmapUtils;
import unnamed.StringUtils;
import unnamed.RideDataUtils;
import unnamed.TrackPointsCallback;
import unnamed.MapSnapshotCallback;
import unnamed.TeamMemberAdapter;
import unnamed.TeamMemberItem;
import unnamed.TrackPointUtils;

/**
 * 历史结队骑行详细地图
 *
 */
public class TeamHistoryDetailByMapFragment extends BaseFragment implements View.OnClickListener{
	
	private final String logTag = TeamHistoryDetailByMapFragment.class.getSimpleName();
	
	private View rootView;
	private ScrollView scrollView; 
	private LinearLayout descriptionLayout;//描述
	private ImageButton expandButton;//展开地图按钮
	private ImageButton shareButton;
	private TeamMemberAdapter memberAdapter;
	private ImageView userIcon;
	private TextView userNameView;
	private TextView levelView;
	private TextView descriptionView;
	private LinearLayout mapContainer;
	private RelativeLayout mapLayout;
	private MyRoleMapView mapView;
	private LinearLayoutForListView memberList;
	private UserTeamExerciseInfo teamData;
	private TextView totalMemberView;
	private MemberCyclingInfo[] members;
	private DisplayImageOptions displayOptions;
	/**
	 * The live layout params of mapLayout; toggleMap edits them in place and reapplies them.
	 */
	private LinearLayout.LayoutParams mapLayoutParams;
	/**
	 * Height captured in initViews, so collapsing restores the layout's original value.
	 */
	private int originalMapHeight;
	private boolean mapExpanded = false;

	private List<Object> trackPoints = new ArrayList<Object>();
	private List<String> memberNames = new ArrayList<String>();
	
	// 供截图回调调用
	public static void onSnapshotTaken(TeamHistoryDetailByMapFragment fragment, Bitmap mapSnapshot, int titleHeight){
		// Static entry point, because saveSnapshot is private and the callback holds only the
		// fragment reference.
		fragment.saveSnapshot(mapSnapshot, titleHeight);
	}
	
	// 供轨迹加载回调调用
	public static void onTrackPointsLoaded(TeamHistoryDetailByMapFragment fragment, List trackPoints){
		// The raw List goes unchecked into drawTrack, which casts each element to TrackPoint. Any
		// other element type throws ClassCastException there.
		fragment.drawTrack(trackPoints);
	}
	
	@Override
	public void onAttach(Activity activity) {
		Logger.debug(logTag, "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		
		Bundle args = getArguments();
		teamData = (UserTeamExerciseInfo)args.getSerializable("team_history_data");
		// Built once per fragment and reused for the avatar image load.
		displayOptions = DisplayImageOptionsFactory.userIconOptions();

		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreateView");
		
		rootView = getCachedView();
		if(rootView == null){
			rootView = inflateView(inflater, R.layout.fragment_team_detail_by_map);
			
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
		case R.id.btn_expanded_map:
			toggleMap();
			break;
		case R.id.btn_iv_nap:
			// 0 is the chart page's index in the host pager.
			EventBus.getDefault().post(new IntValueHolder(0));
			break;
		}
	}
	
	private void toggleMap(){
		if(mapExpanded){
			// Collapsing restores the saved height and shows the description again.
			mapLayoutParams.height = originalMapHeight;
			mapLayout.setLayoutParams(mapLayoutParams);
			expandButton.setImageResource(R.drawable.map_expanded);
			descriptionLayout.setVisibility(View.VISIBLE);
			mapExpanded = false;
		}else{
			// The expanded height is the measured content-view height minus 50 dp. Example:
			// content of 1800 px at density 3 gives 1800 − 150 = 1650 px for the map.
			int fullHeight = getActivity().getWindow().findViewById(android.R.id.content).getMeasuredHeight();
			
			expandButton.setImageResource(R.drawable.map_closed);
			
			descriptionLayout.setVisibility(View.GONE);
			
			mapLayoutParams.height = fullHeight - DensityUtil.dip2px(getActivity(), 50);
			mapLayout.setLayoutParams(mapLayoutParams);
			mapExpanded = true;
		}
	}
	
	private void initViews(){
		mapContainer = (LinearLayout)rootView.findViewById(R.id.mapViewContainer);
		descriptionLayout = (LinearLayout)rootView.findViewById(R.id.cycling_description_layout);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
		totalMemberView = (TextView)rootView.findViewById(R.id.tv_total_member);
		expandButton = (ImageButton)rootView.findViewById(R.id.btn_expanded_map);
		shareButton = (ImageButton)rootView.findViewById(R.id.btn_iv_nap);
		userIcon = (ImageView)rootView.findViewById(R.id.user_icon);
		userNameView = (TextView)rootView.findViewById(R.id.tv_user_name);
		levelView = (TextView)rootView.findViewById(R.id.tv_level);
		descriptionView = (TextView)rootView.findViewById(R.id.tv_description);
		memberList = (LinearLayoutForListView)rootView.findViewById(R.id.member_list);	
		
		mapView = new MyRoleMapView(getActivity(), false);
		mapView.setScrollView(scrollView);
		mapContainer.addView(mapView);		
		mapLayout = (RelativeLayout)rootView.findViewById(R.id.mapViewLayout);
		// This cast requires mapLayout's parent to be a LinearLayout.
		mapLayoutParams = (LinearLayout.LayoutParams)mapLayout.getLayoutParams();
		originalMapHeight = mapLayoutParams.height;
		
		expandButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		memberAdapter = new TeamMemberAdapter(getActivity());
		memberList.setAdapter(memberAdapter);
		
		levelView.setText("初级大神");
		
		UserInfo currentUser = UserManager.peekInstance().getCurrentUser();
		if(currentUser != null){
			userNameView.setText(currentUser.getNickName());
			String icon = currentUser.getIcon();
			if(StringUtils.isNotEmpty(icon)){
				ImageLoader.getInstance().displayImage(icon, userIcon, displayOptions);
			}
		}
		
		// Teammates exclude the user, and the count is clamped at 0. A total of 5 shows 4, and a
		// total of 0 or 1 shows 0.
		int temp = teamData.getTotalMember() - 1 <= 0 ? 0 : teamData.getTotalMember() - 1;
		String teamOwner = "我的队友(" + temp + "人)";
		totalMemberView.setText(teamOwner);
		
		StringBuffer sb = new StringBuffer();
		// The end time must be in this format for parsing; it is re-rendered as month, day, AM/PM
		// marker and time.
		Date endTime = DateUtils.parse(teamData.getEndTime(), "yyyy-MM-dd HH:mm:ss");
		String teamName = teamData.getTeamName();
		String suffix = "";
		if(!StringUtils.isEmpty(teamName)){
			suffix = teamName.substring(teamName.length() -1, teamName.length());
		}
		
		String prefix = "";
		// If the team name's last character is 的, 得 or 地, "骑行" is appended directly; otherwise
		// "的骑行" is used, so the particle is never doubled. An empty name leaves the suffix empty,
		// so it takes the second branch.
		if(suffix.equals("的") || suffix.equals("得") || suffix.equals("地")){
			prefix = teamName + "骑行";
		}else{
			prefix = teamName + "的骑行";
		}
		
		// Distance and speeds use two decimals in the default locale, and the duration goes
		// through formatDuration as a float.
		sb.append("我于").append(DateUtils.format(endTime, "MM月dd号 a HH:mm"))
		.append("完成了"+ prefix + "，")
		.append("骑行距离" + String.format("%.2f",teamData.getDistance()) + "km，")
		.append("骑行时长" + StringUtils.formatDuration((float)teamData.getDuration()) + "，")
		.append("最高速度"+ String.format("%.2f",teamData.getMaxSpeed()) + "km/h，")
		.append("平均速度"+ String.format("%.2f",teamData.getAvgSpeed()) + "km/h。");
		
		descriptionView.setText(sb.toString());
		
		loadMembers();
		loadTrack();
	}
	
	private void loadMembers(){
		members = teamData.getMemberCyclinginfo();
		if(members != null && members.length > 0){
			/**
			 * 显示前5或6个成员（不含自己）
			 */
			int count = members.length; 
			// Uses the same 5-or-6 rule as the chart page. The loop starts at 1, so member 0 is
			// left out and 4 or 5 teammates are listed. Example: 3 members list members 1 and 2,
			// and a single member lists none.
			if(count > 5){
				MemberCyclingInfo me = members[0];
				MemberCyclingInfo fifth = members[5];
				
				if (me.getDistance() >= fifth.getDistance()) {
					count = 5;
				} else {
					count = 6;
				}
			}
						
			List<MemberCyclingInfo> itemList = new ArrayList<MemberCyclingInfo>();
			for(int i=1; i<count; i++){
				itemList.add(members[i]);
			}
			
			List<TeamMemberItem> rankItemList = RideDataUtils.buildMemberRankItems(itemList, memberNames);
			memberAdapter.updateItems(rankItemList, true);	
			memberList.refreshViews(); 					
		}else{
			Logger.info(logTag, "队伍成员为0");
		}
	}
	
	private void loadTrack(){
		if(teamData != null){
			TrackPointUtils.loadTrackPoints(teamData, new TrackPointsCallback(this));
		}
	}
	
	/**
	 * 绘制轨迹
	 * @param trackPoints
	 */
	private void drawTrack(List<TrackPoint> trackPoints){
		// A null or empty list returns without touching the map or the stored points.
		if(trackPoints != null && !trackPoints.isEmpty()){
			this.trackPoints.clear();
			this.trackPoints.addAll(trackPoints);
			
			Object[] array = this.trackPoints.toArray();	
			if(array == null || array.length == 0){
				// 没有轨迹点时不绘制
			}else if(array.length < 30){
				int midIndex = (array.length - 1)/2;
				TrackPoint midTrackPoint = (TrackPoint)array[midIndex];
				LatLng midLatLng = MapUtils.convertFromGps(midTrackPoint.getLatitude(), midTrackPoint.getLongitude());
				mapView.moveTo(midLatLng);
			}else{
				TrackPoint startTrackPoint = (TrackPoint)array[0];		
				LatLng startLatLng = MapUtils.convertFromGps(startTrackPoint.getLatitude(), startTrackPoint.getLongitude());
				mapView.setStartPoint(startLatLng);
				
				TrackPoint endTrackPoint = (TrackPoint)array[array.length - 1];
				LatLng endLatLng = MapUtils.convertFromGps(endTrackPoint.getLatitude(), endTrackPoint.getLongitude());
				mapView.setEndPoint(endLatLng);
				
				for(int i=0;i<array.length;i++){
					TrackPoint route = (TrackPoint)array[i];
					LatLng latLng = MapUtils.convertFromGps(route.getLatitude(), route.getLongitude());
					mapView.addTrackPoint(latLng);
				}
								
				mapView.zoomToBounds(startLatLng, endLatLng);		
			}				
		}
	}
	
	/**
	 * 刷新数据选择项
	 */
	public void onEventMainThread(TeamMemberChangeEvent event) {
		Logger.info(logTag, "onEventMainThread | TeamHistoryMemberChange --TeamHistoryDetailByMapFragment ");
		
		List<MemberCyclingInfo> filteredItems = RideDataUtils.filterMembersByNames(event, members);
		if(filteredItems != null){
			// Drops the first filtered entry, matching loadMembers, which leaves out member 0.
			if(filteredItems.size()>=1){filteredItems.remove(0);}
			
			List<TeamMemberItem> itemList = RideDataUtils.buildMemberRankItems(filteredItems, memberNames);				
			memberAdapter.updateItems(itemList, true);	
			memberList.refreshViews();
		}		
	}
	
	/**
	 * 截图
	 */
	public void takeSnapshot(int titleHeight) {
        // Returns at once; the bitmap arrives later through MapSnapshotCallback, which carries
        // titleHeight to saveSnapshot.
        mapView.getMapView().getMap().snapshot(new MapSnapshotCallback(this,titleHeight));
	}
	
	/**
	 * 保存截图并通知分享。
	 */
	private void saveSnapshot(Bitmap mapSnapshot, int titleHeight){
		// The map bitmap is drawn at the left edge, titleHeight pixels down, on top of a capture
		// of the whole activity screen.
		Bitmap resultBitmap = BitmapUtils.captureScreen(getActivity(), 0);
		Canvas compositeCanvas = new Canvas(resultBitmap);
       
        compositeCanvas.drawBitmap(mapSnapshot, 0, titleHeight, null);
        
        String path = getScreenshotDir();
        // The name depends only on the team tag, so sharing the same ride again deletes and
        // replaces the earlier file.
        String fileName = "screen_shot_" + teamData.getTag() + ".jpeg";
        
        FileUtils.deleteFile(path + File.separator + fileName);
        FileUtils.saveBitmap(path, fileName, resultBitmap);
        // Both bitmaps are recycled after saving and must not be used afterwards.
        if(mapSnapshot != null && !mapSnapshot.isRecycled()){
        	mapSnapshot.recycle();
        }
        if(resultBitmap != null && !resultBitmap.isRecycled()){
        	resultBitmap.recycle();
        }
        
        // Type 1 matches the filter in the host activity's onEvent handler.
        ScreenshotSavedEvent event = new ScreenshotSavedEvent(path + File.separator + fileName, 1);
        EventBus.getDefault().post(event);
	}
	
	/**
	 * Uses external storage when FileUtils.isSdcardReady reports it ready, and the app's internal
	 * files directory otherwise. In both cases the subfolder is "screen_shot".
	 */
	private String getScreenshotDir(){
		String dir = "";
		if(FileUtils.isSdcardReady()){
			dir = Environment.getExternalStorageDirectory() + File.separator +  "screen_shot";
		}else{
			dir = getActivity().getFilesDir().getAbsolutePath() + File.separator + "screen_shot";
		}
		
		return dir;
	}
}
