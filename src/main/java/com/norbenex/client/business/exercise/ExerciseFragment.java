/*
 * Shows a pull-to-refresh list of exercises whose query depends on an int type read from the
 * fragment arguments, and reacts to list actions and EventBus events. Pages are fetched by
 * loadExercises from offset with pageSize items, and ExerciseListCallback posts the result to the
 * UI thread in an ExerciseQueryRunnable. Helper listeners, dialogs and callbacks get the fragment
 * passed in and reach its private steps through the static access methods, so offset, adapter,
 * list view, empty view and the last action label are state shared with them. EventBus
 * registration spans onCreate to onDestroy.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;

import java.util.List;

import de.greenrobot.event.EventBus;

import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import unnamed.ExerciseApi;
import unnamed.ExerciseCreatedEvent;
import unnamed.ExerciseFragmentCallback;
import unnamed.ExerciseFragmentDialogCallback;
import unnamed.ExerciseFragmentLoadMoreListener;
import unnamed.ExerciseJoinConfirmListener;
import unnamed.ExerciseJoinSuccessRunnable;
import unnamed.ExerciseListAdapter;
import unnamed.ExerciseOptionsDialog;
import unnamed.ExerciseQueryRunnable;
import unnamed.ExerciseQuitCallback;
import unnamed.ExerciseQuitConfirmListener;
import unnamed.ExerciseRefreshEvent;
import unnamed.ListPageInfo;
import unnamed.UserManager;

public class ExerciseFragment extends BaseFragment {
	private int type;
	private String actionLabel = "";
	private XListView listView;
	private View contentView;
	private EmptyView emptyView;
	private ExerciseListAdapter adapter;
	/**
	 * Start position of the next page request; helpers move it through setOffset.
	 */
	private long offset = 0; // position
	private int pageSize = 20;

	// Accessors used by the listener, dialog and callback helpers.
	public static long setOffset(ExerciseFragment fragment, long offset) {
		fragment.offset = offset;
		return offset;
	}

	public static void accessLoadExercises(ExerciseFragment fragment) {
		fragment.loadExercises();
	}

	public static void accessUpdateLoadMore(ExerciseFragment fragment, int resultCount) {
		fragment.updateLoadMore(resultCount);
	}

	public static void accessOnExerciseClick(ExerciseFragment fragment, Exercise exercise) {
		fragment.onExerciseClick(exercise);
	}

	public static void accessRunExerciseAction(ExerciseFragment fragment, Exercise exercise,
			String actionLabel, boolean isCreatedByMe) {
		fragment.runExerciseAction(exercise, actionLabel, isCreatedByMe);
	}

	public static void accessConfirmDelete(ExerciseFragment fragment, Exercise exercise,
			boolean isCreatedByMe) {
		fragment.confirmDelete(exercise, isCreatedByMe);
	}

	public static void accessOpenFriendInfo(ExerciseFragment fragment, UserInfo user) {
		fragment.openFriendInfo(user);
	}

	public static void accessShowToast(ExerciseFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static ExerciseListAdapter getAdapter(ExerciseFragment fragment) {
		return fragment.adapter;
	}

	public static void accessShowExerciseDialog(ExerciseFragment fragment, Exercise exercise) {
		fragment.showExerciseDialog(exercise);
	}

	public static void accessPostAction(ExerciseFragment fragment, Exercise exercise,
			String actionLabel, boolean isCreatedByMe) {
		fragment.postAction(exercise, actionLabel, isCreatedByMe);
	}

	public static void accessToast(ExerciseFragment fragment, String message) {
		fragment.showToast(message);
	}

	public static long getOffset(ExerciseFragment fragment) {
		return fragment.offset;
	}

	public static void accessOpenEditExercise(ExerciseFragment fragment, Exercise exercise) {
		fragment.openEditExercise(exercise);
	}

	public static XListView getListView(ExerciseFragment fragment) {
		return fragment.listView;
	}

	public static String accessEmptyText(ExerciseFragment fragment) {
		return fragment.getEmptyText();
	}

	public static EmptyView getEmptyView(ExerciseFragment fragment) {
		return fragment.emptyView;
	}

	public static String accessActionLabel(ExerciseFragment fragment) {
		return fragment.actionLabel;
	}
	
	/**
	 * The type goes into the arguments bundle so it survives fragment re-creation; onCreate reads
	 * it back and falls back to 0 when there are no arguments.
	 */
	public static ExerciseFragment newInstance(int type) {
		ExerciseFragment fragment = new ExerciseFragment();
		Bundle data = new Bundle();
		data.putInt("ExerciseFragment.type", type);
		fragment.setArguments(data);
		return fragment;
	}
	
	private UserInfo userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.type = getArguments() != null ? getArguments().getInt(
				"ExerciseFragment.type") : 0;
		// userInfo stays null when there is no manager or no current user, and later code checks
		// it before use.
		if (UserManager.peekInstance() != null && UserManager.peekInstance().getCurrentUser() != null) {
			this.userInfo = UserManager.peekInstance().getCurrentUser();
		}
		// Must be paired with the unregister in onDestroy, or the bus keeps delivering events to a
		// destroyed fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view is reused as is, so initViews runs only for a freshly inflated view.
		// loadExercises still runs on every call, using whatever offset is current.
		contentView = getCachedView();
		if (contentView == null) {
			contentView = inflateView(inflater, R.layout.fragment_exercise);
			initViews();
		}
		loadExercises();
		return contentView;
	}
	
	private void initViews() {
		listView = (XListView) contentView.findViewById(R.id.listview);
		// The empty view starts with a loading message and is added to the list's parent before it
		// becomes the list's empty view, so it is part of the layout when the list has no rows.
		emptyView = new EmptyView(getActivity());
		emptyView.setType(EmptyView.EmptyType.OTHER);
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		
		adapter = new ExerciseListAdapter(getActivity());
		listView.setAdapter(adapter);
		// Pull-to-load stays off until updateLoadMore sees a full page, while pull-to-refresh is
		// on from the start.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new ExerciseFragmentLoadMoreListener(this));
		adapter.setListener(new ExerciseFragmentCallback(this));
	}
	
	private void showExerciseDialog(Exercise exercise) {
		// The options dialog appears only when type is 2; for any other type this call does
		// nothing.
		if (type == 2) {
			final ExerciseOptionsDialog dlg = new ExerciseOptionsDialog(
					getActivity());
			dlg.setExercise(exercise);
			dlg.setListener(new ExerciseFragmentDialogCallback(this, dlg));
			dlg.show();
		}
	}

	private void openEditExercise(Exercise exercise) {
		// Copies the fields of the exercise's activity into a new ExerciseBaseInfo for the edit
		// screen. The start time is reparsed and formatted without seconds, so a value ending in
		// 08:30:45 becomes one ending in 08:30.
		if (exercise != null && exercise.getActivity() != null) {
			Intent intent = new Intent(getActivity(),
					CreateExerciseConfirmActivity.class);
			ExerciseBaseInfo exerciseInfo = new ExerciseBaseInfo();
			exerciseInfo.setActivityName(exercise.getActivity()
					.getActivityName());
			exerciseInfo.setDistance(exercise.getActivity().getDistance());
			String stime = exercise.getActivity().getStartTime();
			exerciseInfo.setStartTime(DateUtils.format(
					DateUtils.parse(stime, "yyyy-MM-dd HH:mm:ss"),
					"yyyy-MM-dd HH:mm"));
			exerciseInfo.setDescriptions(exercise.getActivity()
					.getDescriptions());
			exerciseInfo.setConvergence(exercise.getActivity()
					.getConvergence());
			exerciseInfo.setDestination(exercise.getActivity().getDestination());
			// City and province come from the current user, not from the exercise, and stay unset
			// when there is no user.
			if (userInfo != null) {
				exerciseInfo.setCity(userInfo.getCurrentCity());
				exerciseInfo.setProvince(userInfo.getCurrentProvince());
			}
			exerciseInfo.setLevel(exercise.getActivity().getLevel());
			intent.putExtra("intent_data", exerciseInfo);
			startActivity(intent);
		}
	}
	
	private void onExerciseClick(Exercise exercise) {
		// Shows a dialog whose confirm button goes to ExerciseQuitConfirmListener only when there
		// is a user, the activity status is 0 and the exercise belongs to someone else. In every
		// other case, including no user, the detail screen is opened with the exercise.
		if (userInfo != null && exercise.getActivity().getStatus() == 0
				&& userInfo.getId() != exercise.getUser().getId()) {
			final ConfirmDialog dlg = new ConfirmDialog(getActivity());
			dlg.setCancelable(true);
			dlg.setMessage("队长已取消活动");
			dlg.hideButtons();
			dlg.setConfirmText("退出");
			dlg.setConfirmListener(new ExerciseQuitConfirmListener(this, dlg, exercise));
			dlg.show();
		} else {
			Intent intent = new Intent(getActivity(),
					ExerciseDetailActivity.class);
			intent.putExtra("ExerciseDetailActivity.exercise",
					exercise);
			startActivity(intent);
		}
	}

	private void openFriendInfo(UserInfo user) {
		Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
		intent.putExtra("user", user);
		startActivity(intent);
	}

	private void loadExercises() {
		// Without a user, both location strings are sent empty.
		String city = "";
		String province = "";
		if (userInfo != null) {
			city = userInfo.getCurrentCity();
			province = userInfo.getCurrentProvince();
		}
		ExerciseApi.getInstance().queryActivityList(getActivity(), offset,
				pageSize, province, city, type, new ExerciseListCallback());
	}

	public class ExerciseListCallback implements
			ExerciseApi.ExerciseListListener {
		ExerciseListCallback() {
		}

		@Override
		public void onExerciseListLoaded(List<Exercise> activities, int resId) {
			// A result that arrives after the fragment is detached is dropped, since there is no
			// activity to run it on.
			if (getActivity() != null) {
				getActivity().runOnUiThread(new ExerciseQueryRunnable(ExerciseFragment.this, resId, activities));
			}
		}
	}
	
	private String getEmptyText() {
		String emptyText = "没有任何活动,快去创建吧!";
		// Type 2 and type 1 have their own messages; every other type gets the default text.
		if (type == 2) {
			emptyText = "你还没有参加过任何活动哦";
		} else if (type == 1) {
			emptyText = "当前没有任何活动";
		}
		return emptyText;
	}

	private void updateLoadMore(int resultCount) {
		// A short page means no more data. With pageSize 20, a result of 12 turns pull-to-load
		// off, while exactly 20 turns it on, so the next pull may return nothing.
		if (resultCount < pageSize) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
	}
	
	private void confirmDelete(final Exercise exercise, final boolean isCreatedByMe) {
		ConfirmDialog dlg = new ConfirmDialog(getActivity());
		// Kept in the field rather than a local, so helpers can read it back through
		// accessActionLabel after the dialog is confirmed.
		actionLabel = getActionLabel(exercise, isCreatedByMe);
		// The dialog can only be closed through its buttons.
		dlg.setCancelable(false);
		dlg.setOutsideCancelable(false);
		dlg.setMessage("确定" + actionLabel);
		dlg.setConfirmListener(new ExerciseJoinConfirmListener(this, dlg, exercise,
				isCreatedByMe));
		dlg.show();
	}

	private String getActionLabel(final Exercise exercise,
			final boolean isCreatedByMe) {
		String actionLabel = "删除活动";
		// Only a non-creator with activity status 1 gets the quit label. A creator gets the delete
		// label at any status, and so does a non-creator with any other status.
		if (!isCreatedByMe && exercise.getActivity().getStatus() == 1) {
			actionLabel = "退出活动";
		}
		return actionLabel;
	}
	
	private void runExerciseAction(final Exercise exercise, final String actionLabel,
			final boolean isCreatedByMe) {
		showProgressDialog("正在" + actionLabel + "...");
		// Both labels lead to the same quitActivity call; the label only shapes the progress text
		// and is passed on to the callback.
		ExerciseApi.getInstance().quitActivity(getActivity(),
				exercise.getActivity().getActivityId(),
				new ExerciseQuitCallback(this, exercise, actionLabel, isCreatedByMe));
	}

	private void postAction(final Exercise exercise, final String actionLabel,
			final boolean myExaggerate) {
		// Skipped once the fragment is detached from its activity.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new ExerciseJoinSuccessRunnable(this, actionLabel, exercise, myExaggerate));
		}
	}
	
	public void onEvent(ExerciseCreatedEvent event) {
		if (event != null && event.getExercise() != null) {
			// A newly created exercise is put at the top of the list whatever the type.
			adapter.prependExercise(event.getExercise());
			adapter.notifyDataSetChanged();
		}
	}
	
	public void onEvent(ListPageInfo pageInfo) {
		if (pageInfo != null) {
			// When there is no more, the type is not 2 and the count is 1, the item whose id
			// matches the timestamp is marked as left; in every other case it is removed. The list
			// is redrawn only when the adapter reports a change.
			if (!pageInfo.isHasMore() && type != 2
					&& pageInfo.getCount() == 1) {
				if (adapter.markLeft(pageInfo.getTimestamp())) {
					adapter.notifyDataSetChanged();
				}
			} else {
				if (adapter.removeExerciseById(pageInfo.getTimestamp())) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	public void onEvent(ExerciseRefreshEvent event) {
		if (event != null) {
			// For type 2 the exercise is added at the top. For other types the row with that
			// activity id is marked joined, and the list is redrawn only if that row was found.
			if (type == 2) {
				adapter.prependExercise(event.getExercise());
				adapter.notifyDataSetChanged();
			} else {
				if (adapter.markJoined(event.getExercise().getActivity().getActivityId())) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
