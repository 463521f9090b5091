/*
 * Shows a user's total points and a paged list of gifts they can exchange. The user comes from the
 * launching intent and is kept for every request. The gift list starts at since id 0 and loads
 * further pages from the adapter's last id, with a page size of 15. GiftListCallback receives this
 * activity and can reach the private adapter, views and tip layout through the static accessors.
 * Underlined links open the points history screen or the rules page in a web view.
 */
package com.norbenex.client.business.points;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.WebViewActivity;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserInfo;

import unnamed.PointsApi;
import unnamed.PointsGiftAdapter;
import unnamed.GiftListCallback;
import unnamed.PointsShowRefreshListener;

public class PointsShowActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView totalPointsText;
	private TextView detailLink;
	private TextView ruleLink;
	private CustomXListView listView;
	private PointsGiftAdapter adapter = null;
	private PointsApi api = null;
	/**
	 * Taken from the intent and may be null; in that case the total is not shown and no gift
	 * request is sent.
	 */
	private UserInfo user = null;
	private LinearLayout tipLayout = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_show);
		
		user = (UserInfo)getIntent().getSerializableExtra("intent_data");
		initViews();
	}
	
	private void initViews() {
		LinearLayout backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		
		TextView titleView = (TextView)findViewById(R.id.secondary_page_title_text);
		titleView.setText(R.string.points_title);
	
		totalPointsText = (TextView) findViewById(R.id.points_cur_points_id);
		detailLink = (TextView) findViewById(R.id.points_detail_id);
		// setFlags replaces the paint's flags as a whole, so underline becomes the only flag set.
		detailLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		detailLink.setOnClickListener(this);
		
		ruleLink = (TextView) findViewById(R.id.points_rule_id);
		ruleLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ruleLink.setOnClickListener(this);
		
		listView = (CustomXListView) findViewById(R.id.listview);
		// Pull-down refresh is off; the attached listener is the way further pages are triggered.
		listView.setPullRefreshEnable(false);
		adapter = new PointsGiftAdapter(this);
		listView.setAdapter(adapter);
		tipLayout = (LinearLayout) findViewById(R.id.points_tip_id);
		listView.setXListViewListener(new PointsShowRefreshListener(this));
		
		if (user != null) {
			// Concatenating with an empty string turns the value into text before it reaches
			// setText.
			totalPointsText.setText(user.getTotalPoints() + "");
		}
		
		loadFirstPage();
	}
	
	public static void loadFirstPageOf(PointsShowActivity pointsShowActivity) {
		pointsShowActivity.loadFirstPage();
	}
	
	public static void loadMoreOf(PointsShowActivity pointsShowActivity) {
		pointsShowActivity.loadMore();
	}
	
	public static PointsGiftAdapter adapterOf(PointsShowActivity pointsShowActivity) {
		return pointsShowActivity.adapter;
	}
	
	public static TextView totalPointsTextOf(PointsShowActivity pointsShowActivity) {
		return pointsShowActivity.totalPointsText;
	}
	
	public static CustomXListView listViewOf(PointsShowActivity pointsShowActivity) {
		return pointsShowActivity.listView;
	}
	
	public static LinearLayout tipLayoutOf(PointsShowActivity pointsShowActivity) {
		return pointsShowActivity.tipLayout;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clear();
			adapter = null;
		}
	}
		
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.points_detail_id:
			// No extras are passed; the history screen looks up the current user itself through
			// UserManager.
			Intent intent = new Intent(this, PointsHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.points_rule_id:
			openRuleWeb();
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void openRuleWeb() {
		Intent intent = new Intent(this, WebViewActivity.class);
		// WebViewActivity receives its title under "intent_title" and the rules URL string
		// resource under "intent_data".
		intent.putExtra("intent_title", getString(R.string.points_title));
		intent.putExtra("intent_data", getString(R.string.points_rule_url));
		startActivity(intent);
	}
	

	private void loadFirstPage() {
		requestPoints(0l);
	}

	private void loadMore() {
		// Continues from the id of the last gift the adapter holds.
		requestPoints(adapter.getLastId());
	}

	private void requestPoints(long sinceId) {
		if (api == null) {
			api = new PointsApi();
		}
		// Without a user or user id, no request is made and the list stays as it is.
		if (user == null || user.getUserId() == null) {	
			return;
		}
		// Unlike the history screen, no first-page flag is passed; the callback receives only this
		// activity.
		api.requestGiftList(user.getUserId(), sinceId, 15, new GiftListCallback(this));
	}

}
