package com.norbenex.client.business.track;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.SelfTrackPointEvent;

import java.util.ArrayList;

import unnamed.DataHelperImpl;
import unnamed.RouteListAdapter2;
import unnamed.TrackListItemClickListener;
import unnamed.TrackListPullListener;
import unnamed.TrackListRefreshRunnable;
import unnamed.TrackLoadCallback2;
import unnamed.TrackPointUtils;

/**
 * 本地路线列表：查看、新建路线；以 startActivityForResult 打开时点选一条路线即作为所选路线返回。
 */
public class TrackListActivity extends BaseActivity implements View.OnClickListener {

	private XListView listView;
	private RouteListAdapter2 adapter;
	private ArrayList<RoutePlanningInfo> routes = new ArrayList<RoutePlanningInfo>();
	private SelfTrackPointEvent trackPointEvent = new SelfTrackPointEvent();
	/** 是否为选择路线而打开 */
	private boolean tagged = false;

	// 以下静态方法供回调类访问本页面
	public static boolean isTagged(TrackListActivity activity) {
		return activity.tagged;
	}

	public static RouteListAdapter2 getAdapter(TrackListActivity activity) {
		return activity.adapter;
	}

	public static ArrayList<RoutePlanningInfo> getRoutes(TrackListActivity activity) {
		return activity.routes;
	}

	public static SelfTrackPointEvent getTrackPointEvent(TrackListActivity activity) {
		return activity.trackPointEvent;
	}

	public static void requestRoute(TrackListActivity activity, RoutePlanningInfo info, String filePath) {
		activity.trackPointEvent.selfPointList.clear();
		activity.trackPointEvent.wayPointList.clear();
		activity.trackPointEvent.tag = 26;
		activity.trackPointEvent.distance = info.getDistance();
		TrackPointUtils.loadTrackPoints(filePath, new TrackLoadCallback2(activity, info));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_list);
		tagged = getCallingActivity() != null;
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.route_local_label);
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		TextView createButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		createButton.setText(R.string.route_create_label);
		createButton.setVisibility(View.VISIBLE);
		createButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		adapter = new RouteListAdapter2(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new TrackListPullListener(this));
		listView.setOnItemClickListener(new TrackListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		new RefreshTask().execute(new Integer[] { Integer.valueOf(1) });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.secondary_page_title_btn_right:
			Intent intent = new Intent(this, TrackEditActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", "23");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 从本地数据库读取路线：1 刷新，2 加载更多（本地路线一次读全）
	 */
	public class RefreshTask extends AsyncTask<Integer, Integer, ArrayList<RoutePlanningInfo>> {

		@Override
		protected ArrayList<RoutePlanningInfo> doInBackground(Integer... params) {
			ArrayList<RoutePlanningInfo> list = new ArrayList<RoutePlanningInfo>();
			new DataHelperImpl().getRoutePlanningDelegate().updateRoutePlans(list, true);
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<RoutePlanningInfo> result) {
			routes.clear();
			routes.addAll(result);
			runOnUiThread(new TrackListRefreshRunnable(TrackListActivity.this));
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
}
