package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

import unnamed.ExerciseApi;
import unnamed.ExerciseListAdapter;
import unnamed.SearchExerciseCallback;
import unnamed.SearchExerciseDataCallback;
import unnamed.SearchExerciseListListener;
import unnamed.StringUtils;

/** 查询活动: 按城市查询活动 */
public class SearchExerciseActivity extends BaseActivity implements View.OnClickListener {
	private XListView listView;
	private TextView titleText;
	private LinearLayout backBtn;
	private ImageView searchBtn;
	private EditText searchEdit;
	private ExerciseListAdapter adapter;
	private EmptyView emptyView;
	private long offset = 0;
	private int pageSize = 20;

	// Accessors used by the listener and callback helpers.
	public static long setOffset(SearchExerciseActivity activity, long offset) {
		activity.offset = offset;
		return offset;
	}

	public static long getOffset(SearchExerciseActivity activity) {
		return activity.offset;
	}

	public static ExerciseListAdapter getAdapter(SearchExerciseActivity activity) {
		return activity.adapter;
	}

	public static void updateLoadMore(SearchExerciseActivity activity, int resultCount) {
		activity.updateLoadMore(resultCount);
	}

	public static void onExerciseClick(SearchExerciseActivity activity, Exercise exercise) {
		activity.openDetail(exercise);
	}

	public static void openFriendInfo(SearchExerciseActivity activity, UserInfo user) {
		activity.openFriendInfo(user);
	}

	public static void loadExercises(SearchExerciseActivity activity) {
		activity.loadExercises();
	}

	public static XListView getListView(SearchExerciseActivity activity) {
		return activity.listView;
	}

	public static EmptyView getEmptyView(SearchExerciseActivity activity) {
		return activity.emptyView;
	}

	public static EditText getSearchEdit(SearchExerciseActivity activity) {
		return activity.searchEdit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_exercise);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.btn_search:
			search();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listview);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		backBtn = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		searchBtn = (ImageView) findViewById(R.id.btn_search);
		searchEdit = (EditText) findViewById(R.id.et_query_txt);
		emptyView = new EmptyView(this);
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage("");
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);

		adapter = new ExerciseListAdapter(this);
		listView.setAdapter(adapter);

		titleText.setText("查询活动");
		backBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new SearchExerciseListListener(this));
		adapter.setListener(new SearchExerciseCallback(this));
	}

	private void search() {
		if (StringUtils.isEmpty(searchEdit.getText().toString())) {
			showToast("请输入城市名称");
			return;
		}
		offset = 0;
		adapter.clear();
		adapter.notifyDataSetChanged();
		showLoading("正在查询...");
		loadExercises();
	}

	private void loadExercises() {
		ExerciseApi.getInstance().queryActivity(this, offset, pageSize,
				searchEdit.getText().toString(), new SearchExerciseDataCallback(this));
	}

	/** 下一页由下拉刷新触发(SearchExerciseListListener.onRefresh) */
	private void updateLoadMore(int resultCount) {
		if (resultCount < pageSize) {
			listView.setPullRefreshEnable(false);
		} else {
			listView.setPullRefreshEnable(true);
		}
	}

	private void openDetail(Exercise exercise) {
		Intent intent = new Intent(this, ExerciseDetailActivity.class);
		intent.putExtra("ExerciseDetailActivity.exercise", exercise);
		startActivity(intent);
	}

	private void openFriendInfo(UserInfo user) {
		Intent intent = new Intent(this, FriendInfoActivity.class);
		intent.putExtra("user", user);
		startActivity(intent);
	}
}
