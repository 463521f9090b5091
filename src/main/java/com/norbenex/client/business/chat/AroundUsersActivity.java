/*
 * Lists nearby users found around the device's location. If the caller passes a location in the
 * intent, the search starts at once. Otherwise a location listener is registered along with a
 * 5-second timeout task. Queries ask the team list API for pages of 20 starting at the startId
 * offset. Static accessors let the separate listener, timeout, refresh and search-callback classes
 * read and change this activity's private state: location, handler, offset, adapter, list, title
 * count and tip. The locating flag makes unregistering the listener a no-op unless locating was
 * started.
 */
package com.norbenex.client.business.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Location;

import unnamed.AroundUsersLocationListener;
import unnamed.AroundUsersRefreshListener;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.AroundUsersSearchCallback;
import unnamed.NoLocationTask;
import unnamed.TeamListApi;
import unnamed.TeamMemberListAdapter;

public class AroundUsersActivity extends BaseActivity implements View.OnClickListener{

	private final String tag2 = AroundUsersActivity.class.getSimpleName();
	
	private LinearLayout backLayout;
	private TextView titleText;
	
	private XListView listView;
	private TextView tipText;
	private TeamMemberListAdapter adapter;
	
	private Handler handler = new Handler();
	
	private boolean locating = false;
	private long startId = 0;
	private BDLocation selfLocation;
	/**
	 * The location is written from callbacks through setLocation and read in searchNearby, so
	 * access is synchronized on the activity.
	 */
	private synchronized void setSelfLocation(BDLocation location) {
		this.selfLocation = location;
	}
	private synchronized BDLocation getSelfLocation() {
		return selfLocation;
	}
	
	public static BDLocation getLocation(AroundUsersActivity activity) {
		return activity.getSelfLocation();
	}

	public static void setLocation(AroundUsersActivity activity, BDLocation location) {
		activity.setSelfLocation(location);
	}

	public static Handler getHandler(AroundUsersActivity activity) {
		return activity.handler;
	}

	public static Runnable getPendingRunnable(AroundUsersActivity activity) {
		return activity.timeoutTask;
	}

	/**
	 * Only unregisters the location listener; a search is started separately through
	 * loadAroundUsers.
	 */
	public static void handleFirstLocation(AroundUsersActivity activity) {
		activity.stopLocating();
	}

	public static void loadAroundUsers(AroundUsersActivity activity) {
		activity.searchNearby();
	}

	/**
	 * startId is the paging offset handed to the next queryAroundUser call.
	 */
	public static void setOffset(AroundUsersActivity activity, long offset) {
		activity.startId = offset;
	}

	public static long getOffset(AroundUsersActivity activity) {
		return activity.startId;
	}

	public static TeamMemberListAdapter getAdapter(AroundUsersActivity activity) {
		return activity.adapter;
	}

	public static void showToast(AroundUsersActivity activity, String message) {
		activity.showToast(message);
	}

	public static XListView getListView(AroundUsersActivity activity) {
		return activity.listView;
	}

	/**
	 * Also sets pull-to-load-more: a count of 20 enables it and 19 disables it, since fewer than a
	 * full page came back. The title gets the count in parentheses, e.g. "(7)".
	 */
	public static void setUserCount(AroundUsersActivity activity, int count) {
		activity.setLoadMoreEnabled(count);
		activity.titleText.setText(activity.getResources().getString(R.string.title_around_users) + "(" + count + ")");
	}

	public static void showMessage(AroundUsersActivity activity, String message) {
		activity.showTip(message);
	}

	/**
	 * Both helpers capture this during field initialization, which runs before onCreate.
	 */
	private LocationCallback locationListener = new AroundUsersLocationListener(this);
	private Runnable timeoutTask = new NoLocationTask(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around_users);
		// A location supplied by the caller skips locating entirely.
		selfLocation = (BDLocation)getIntent().getParcelableExtra("AroundUsersActivity.self.location");
		initViews();
		showLoading("正在搜索附近的人...");
		if(selfLocation ==  null){
			startLocating();
		}else{
			searchNearby();
		}
		
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		
		listView = (XListView) findViewById(R.id.around_users_list);
		tipText = (TextView) findViewById(R.id.around_users_tip);
		tipText.setVisibility(View.GONE);
		
		// Loading more stays off until setUserCount reports a full page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		
		adapter = new TeamMemberListAdapter(this);
		adapter.setCheckEnabled(false);
		listView.setAdapter(adapter);
		
		
		titleText.setText(getResources().getString(R.string.title_around_users));
		
		backLayout.setOnClickListener(this);
		
		listView.setXListViewListener(new AroundUsersRefreshListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			closeActivity();
			break;

		default:
			break;
		}
	}

	private void showTip(String tip){
		tipText.setText(tip);
		tipText.setVisibility(View.VISIBLE);
	}
	private void closeActivity() {
		finish();
	}
	
	private void startLocating(){
		locating = true;
		LocationHelper.getOrCreateInstance().registerListener(locationListener);
		// If no fix arrives within 5000 ms, the timeout task runs on this activity's main-thread
		// handler.
		handler.postDelayed(timeoutTask, 5000);
	}
	private void stopLocating(){
		// Unregisters only when startLocating ran, so the call from onDestroy is a no-op
		// otherwise.
		if(locating){
			if(LocationHelper.getOrCreateInstance() != null){
				LocationHelper.getOrCreateInstance().unregisterListener(locationListener);
			}
		}
		locating = false;
	}
	
	private void searchNearby(){
		BDLocation self = getSelfLocation();
		// Without a location the query is skipped with only a warning.
		if(self == null){
			Logger.warn(tag2, "not located yet.");
		}else{
			// The pull indicators are stopped when the request is sent, not when it completes.
			listView.stopRefresh();
			listView.stopLoadMore();
			// Page size 20 matches the threshold used in setLoadMoreEnabled.
			TeamListApi.getInstance().queryAroundUser(this, 1, startId, 20, Location.convert(selfLocation), new AroundUsersSearchCallback(this));
		}
	}

	private void setLoadMoreEnabled(int count) {
		if(count < 20){
			listView.setPullLoadEnable(false);
		}else{
			listView.setPullLoadEnable(true);
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopLocating();
	}

	

	
}
