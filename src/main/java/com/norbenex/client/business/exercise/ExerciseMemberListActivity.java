/*
 * Lists the members signed up for one exercise, which comes in the intent as a serialized
 * Exercise, twenty per page. loadMembers queries ExerciseApi from the current offset with the
 * current user's location, and the answer comes back through ExerciseMemberListCallback;
 * showMembers then runs ExerciseMemberListRunnable on the UI thread. Those helpers and
 * ExerciseMemberListLoadMoreListener use the static access methods to read and move the offset,
 * reach the adapter and list, and reload, so offset and adapter are state shared with them.
 */
package com.norbenex.client.business.exercise;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

import unnamed.ExerciseApi;
import unnamed.ExerciseMemberListCallback;
import unnamed.ExerciseMemberListLoadMoreListener;
import unnamed.ExerciseMemberListRunnable;
import unnamed.TeamMemberListAdapter;
import unnamed.UserManager;

public class ExerciseMemberListActivity extends BaseActivity implements View.OnClickListener {
	private XListView listView;
	/**
	 * Created along with the field, so it already exists when initViews attaches it to the list.
	 */
	private XListView.OnXListViewListener loadMoreListener = new ExerciseMemberListLoadMoreListener(this);
	private TeamMemberListAdapter adapter;
	private ArrayList<TeamMemberInfo> members = null;
	private Exercise exercise = null;
	private long offset = 0;
	private UserInfo userInfo = null;

	// Accessors used by the listener and callback helpers.
	public static long setOffset(ExerciseMemberListActivity activity, long offset) {
		activity.offset = offset;
		return offset;
	}

	public static TeamMemberListAdapter getAdapter(ExerciseMemberListActivity activity) {
		return activity.adapter;
	}

	public static void accessUpdateLoadMore(ExerciseMemberListActivity activity, int resultCount) {
		activity.updateLoadMore(resultCount);
	}

	public static void accessShowMembers(ExerciseMemberListActivity activity,
			ArrayList<TeamMemberInfo> users, int resultCode) {
		activity.showMembers(users, resultCode);
	}

	public static void accessLoadMembers(ExerciseMemberListActivity activity) {
		activity.loadMembers();
	}

	public static XListView getListView(ExerciseMemberListActivity activity) {
		return activity.listView;
	}

	public static long getOffset(ExerciseMemberListActivity activity) {
		return activity.offset;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_member_list);

		exercise = (Exercise) getIntent().getSerializableExtra("intent_data");
		// Without the exercise extra the screen closes at once, before any view setup or loading.
		if (exercise == null) {
			finish();
		} else {
			if (UserManager.peekInstance() != null && UserManager.peekInstance().getCurrentUser() != null) {
				this.userInfo = UserManager.peekInstance().getCurrentUser();
			}
			initViews();
			loadMembers();
		}
	}

	/**
	 * The title puts the activity's total count inside the parentheses, so a count of 8 shows 8
	 * there.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.secondary_page_title_text))
				.setText("查看报名(" + exercise.getActivity().getTotalCount() + "人)");
		((LinearLayout) findViewById(R.id.secondary_page_title_back)).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listview_id);
		// Refresh is never offered, and pull-to-load stays off until updateLoadMore sees a full
		// page.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(loadMoreListener);
		members = new ArrayList<TeamMemberInfo>();
		adapter = new TeamMemberListAdapter(this);
		// Turns off the adapter's check option for this read-only listing.
		adapter.setCheckEnabled(false);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}


	private void loadMembers() {
		// Nothing is requested when there is no current user, so the list stays empty.
		if (userInfo != null) {
			Location location = new Location();
			location.setLatitude(userInfo.getCurrentLatitude());
			location.setLongitude(userInfo.getCurrentLongitude());
			// The page size of 20 here must match the 20 in updateLoadMore, or pull-to-load would
			// be switched on or off at the wrong page.
			ExerciseApi.getInstance().queryActivityMemberList(this, exercise.getActivity().getActivityId(), offset, 20,
				location, 0, new ExerciseMemberListCallback(this));
		}
	}

	private void showMembers(final ArrayList<TeamMemberInfo> users, final int resultCode) {
		// Results are handed to the UI thread before any view is touched.
		runOnUiThread(new ExerciseMemberListRunnable(this, resultCode, users));
	}

	private void updateLoadMore(int resultCount) {
		// A full page of 20 enables pull-to-load; 19 or fewer disables it.
		if (resultCount < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}
}
