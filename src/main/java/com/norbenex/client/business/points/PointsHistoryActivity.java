/*
 * Shows the current user's points history in a pull-to-refresh list. refresh asks for the newest
 * page from since id 0 and stamps the refresh time. loadMore continues from the adapter's last id.
 * Requests use the user from UserManager and a page size of 15. The static methods let the back,
 * refresh and callback helper objects drive the activity and reach its private views and adapter.
 */
package com.norbenex.client.business.points;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserInfo;

import java.util.Date;

import unnamed.DateUtils;
import unnamed.PointsApi;
import unnamed.PointsHistoryAdapter;
import unnamed.PointsHistoryBackListener;
import unnamed.PointsHistoryCallback;
import unnamed.PointsHistoryRefreshListener;
import unnamed.UserManager;

public class PointsHistoryActivity extends BaseActivity {
	
	
	private TextView pointsText;
	private CustomXListView listView;	
	private PointsHistoryAdapter adapter = null;
	/**
	 * Created on the first request and reused for later pages.
	 */
	private PointsApi api = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_history);
		
		initViews();
	}
	
	private void initViews() {
		LinearLayout backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(new PointsHistoryBackListener(this));
		
		TextView titleView = (TextView)findViewById(R.id.secondary_page_title_text);
		titleView.setText(R.string.points_title);
	
		pointsText = (TextView) findViewById(R.id.points_cur_points_id);
		listView = (CustomXListView) findViewById(R.id.listview);
		adapter = new PointsHistoryAdapter(this);
		listView.setAdapter(adapter);
		
		// Pull-up loading is switched off when the list is built; only pull-down refresh starts
		// enabled here.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new PointsHistoryRefreshListener(this));
		refresh();
	}
	
	public static void refreshFrom(PointsHistoryActivity pointsHistoryActivity) {
		pointsHistoryActivity.refresh();
	}
	
	public static void loadMoreFrom(PointsHistoryActivity pointsHistoryActivity) {
		pointsHistoryActivity.loadMore();
	}
	
	public static PointsHistoryAdapter adapterOf(PointsHistoryActivity pointsHistoryActivity) {
		return pointsHistoryActivity.adapter;
	}
	
	public static TextView pointsTextOf(PointsHistoryActivity pointsHistoryActivity) {
		return pointsHistoryActivity.pointsText;
	}
	
	public static CustomXListView listViewOf(PointsHistoryActivity pointsHistoryActivity) {
		return pointsHistoryActivity.listView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clear();
		}
	}
	
	private void refresh() {
		// Since id 0 asks for the first page, and true is passed on to the callback with this
		// activity.
		requestHistory(0l, true);
		// The refresh time is stamped when the request is sent, and it is stamped even if
		// requestHistory returned early without a user.
		listView.setRefreshTime(DateUtils.formatTime(new Date()));
	}
	
	private void loadMore() {
		// Passes false, so the callback is told this is a follow-up page.
		requestHistory(adapter.getLastId(), false);
	}
	
	private void requestHistory(long sinceId, boolean firstPage) {
		if (api == null) {
			api = new PointsApi();
		}
		UserInfo user = UserManager.peekInstance().getCurrentUser();
		// With no user or no user id, nothing is requested and no callback runs, so the list is
		// left unchanged.
		if (user == null || user.getUserId() == null) {	
			return;
		}
		api.requestPointsHistory(user.getUserId(), sinceId, 15, new PointsHistoryCallback(this, firstPage));
	}
	
}
