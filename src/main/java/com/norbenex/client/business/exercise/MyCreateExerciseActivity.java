/*
 * Shows a list of exercises from ExerciseApi.queryCreateActivityList, under a select-activity
 * title, using the same ExerciseListAdapter as the exercise list and fetching twenty at a time
 * from offset. MyExerciseListCallback posts MyCreateExerciseLoadedRunnable on the UI thread with
 * each result. openResume, reached by helpers through accessOpenResume, starts
 * TeamResumeFromExerciseActivity for a result, and a RESULT_OK back from it closes this screen
 * too. Helper listeners reach the offset, adapter, list and empty view through the static access
 * methods.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.team.TeamResumeFromExerciseActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

import unnamed.ExerciseApi;
import unnamed.ExerciseListAdapter;
import unnamed.MyCreateExerciseCallback;
import unnamed.MyCreateExerciseListListener;
import unnamed.MyCreateExerciseLoadedRunnable;

public class MyCreateExerciseActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = MyCreateExerciseActivity.class.getSimpleName();
	private XListView listView;
	private TextView titleText;
	private LinearLayout backBtn;
	private LinearLayout menuBtn;
	private ExerciseListAdapter adapter;
	private EmptyView emptyView;
	private long offset = 0;
	private int pageSize = 20;

	// Accessors used by the listener and callback helpers.
	public static long setOffset(MyCreateExerciseActivity activity, long offset) {
		activity.offset = offset;
		return offset;
	}

	public static ExerciseListAdapter getAdapter(MyCreateExerciseActivity activity) {
		return activity.adapter;
	}

	public static void accessUpdateLoadMore(MyCreateExerciseActivity activity, int resultCount) {
		activity.updateLoadMore(resultCount);
	}

	public static void accessOpenResume(MyCreateExerciseActivity activity, Exercise exercise) {
		activity.openResume(exercise);
	}

	public static void accessOpenFriendInfo(MyCreateExerciseActivity activity, UserInfo user) {
		activity.openFriendInfo(user);
	}

	public static void accessLoadExercises(MyCreateExerciseActivity activity) {
		activity.loadExercises();
	}

	public static XListView getListView(MyCreateExerciseActivity activity) {
		return activity.listView;
	}

	public static EmptyView getEmptyView(MyCreateExerciseActivity activity) {
		return activity.emptyView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exercise);
		initViews();
		loadExercises();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK closes this screen; the request code and data are not checked, and other
		// result codes leave it open.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listview);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		backBtn = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		menuBtn = (LinearLayout) findViewById(R.id.secondary_page_title_btn_menu);
		emptyView = new EmptyView(this);
		emptyView.setType(EmptyView.EmptyType.OTHER);
		// Until the first result arrives, the empty view shows a loading message in place of list
		// rows.
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		
		adapter = new ExerciseListAdapter(this);
		listView.setAdapter(adapter);

		titleText.setText("选择活动");
		backBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		// Both pulls start off, so load-more can only be triggered after updateLoadMore finds a
		// full page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new MyCreateExerciseListListener(this));
		adapter.setListener(new MyCreateExerciseCallback(this));
	}

	private void openResume(Exercise exercise) {
		Intent intent = new Intent(this, TeamResumeFromExerciseActivity.class);
		intent.putExtra("intent_data", exercise);
		// Request code 1 starts the screen for a result, so onActivityResult learns how it ended.
		startActivityForResult(intent, 1);
	}
	
	private void openFriendInfo(UserInfo user) {
		Intent intent = new Intent(this, FriendInfoActivity.class);
		intent.putExtra("user", user);
		startActivity(intent);
	}
	
	private void loadExercises() {
		// Unlike the exercise fragment, no location or type is sent, only the offset and page
		// size.
		ExerciseApi.getInstance().queryCreateActivityList(this, offset,
				pageSize, new MyExerciseListCallback());
	}
	
	private void updateLoadMore(int resultCount) {
		// For example, 20 results out of a pageSize of 20 enables pull-to-load, while 19 disables
		// it.
		if (resultCount < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}

	public class MyExerciseListCallback implements ExerciseApi.ExerciseListListener {
		MyExerciseListCallback() {
		}

		@Override
		public void onExerciseListLoaded(List<Exercise> activities, int resId) {
			// The result and resource id are passed to the UI thread before any view is touched.
			runOnUiThread(new MyCreateExerciseLoadedRunnable(MyCreateExerciseActivity.this, resId, activities));
		}
	}
}
