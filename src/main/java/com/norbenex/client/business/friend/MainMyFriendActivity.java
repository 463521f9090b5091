/*
 * Shows the signed-in user's friend list with pull-to-refresh and an A–Z side bar that jumps to
 * the first friend under a touched letter. The list is taken from UserManager's friend list each
 * time the activity starts, and again when a friend-change event arrives enabled. showFriends
 * rebuilds the letter-to-position map from the same list it gives the adapter, so touched letters
 * index the rows shown. A floating TextView added through the window manager shows the touched
 * letter, is hidden 500 ms after the last touch by a Handler task, and is removed in onDestroy.
 */
package com.norbenex.client.business.friend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.listview.A2ZListView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FriendListAdapter;
import unnamed.Logger;
import unnamed.MyFriendRefreshListener;
import unnamed.UserManager;
import unnamed.StringUtils;
import unnamed.ToggleState;

public class MainMyFriendActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = MainMyFriendActivity.class
			.getSimpleName();

	private LinearLayout backLayout;

	private TextView titleText;

	private LinearLayout newFriendLayout;
	private ProgressDialog loadingDialog;

	private XListView friendListView;
	private A2ZListView letterListView;
	private FriendListAdapter friendAdapter;

	private TextView overlayView;

	private Handler handler;

	private HideOverlayTask hideOverlayTask;
	private HashMap<String, Integer> letterPositions;
	private WindowManager windowManager = null;

	/**
	 * 供刷新监听等外部类访问好友列表视图
	 */
	public static XListView getFriendListView(MainMyFriendActivity activity) {
		return activity.friendListView;
	}

	/**
	 * These static accessors let MyFriendRefreshListener, which is built with this activity, reach
	 * the private list view and reload the friends.
	 */
	public static void callLoadFriends(MainMyFriendActivity activity) {
		activity.loadFriends();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreate");
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("正在加载...");
		loadingDialog.setCancelable(false);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_friend_main);

		initViews();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {

		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.new_friend_layout:
			Intent intent = new Intent(this, NewFriendActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);

		newFriendLayout = (LinearLayout) findViewById(R.id.new_friend_layout);
		friendListView = (XListView) findViewById(R.id.listview);
		letterListView = (A2ZListView) findViewById(R.id.zlistview);

		letterListView.setOnLetterTouchListener(new LetterTouchListener());

		friendAdapter = new FriendListAdapter(this);

		// Only pull-down refresh is enabled; loadFriends shows the whole list at once, so there is
		// no load-more footer.
		friendListView.setPullRefreshEnable(true);
		friendListView.setPullLoadEnable(false);
		friendListView.setAdapter(friendAdapter);
		newFriendLayout.setOnClickListener(this);
		handler = new Handler();
		// One instance is created and reused, so removeCallbacks in the touch listener can cancel
		// a hide that is already pending.
		hideOverlayTask = new HideOverlayTask();
		friendListView.setXListViewListener(new MyFriendRefreshListener(this));
		titleText.setText("好友");
		backLayout.setOnClickListener(this);
		initOverlay();

	}

	@Override
	public void onStart() {
		// Runs on every start, so coming back from another screen shows the current list.
		loadFriends();
		super.onStart();
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy");
		// windowManager is only set by initOverlay, which also adds the overlay, so the overlay is
		// removed only when it was added, before the activity goes away.
		if (windowManager != null) {
			windowManager.removeViewImmediate(overlayView);
		}
		super.onDestroy();
	}

	/**
	 * @Description: 响应好友变化事件
	 * @param friendChange
	 *            好友变更
	 */
	public void onEventMainThread(ToggleState friendChange) {
		Logger.info(TAG, "onEventMainThread | MainMyFriendFragment on FriendChange");
		// The refresh indicator stops on every change event, but the list is reloaded only when
		// the event reports enabled.
		friendListView.stopRefresh();
		if (friendChange.isEnabled()) {
			loadFriends();
		}
	}

	private void loadFriends() {
		ArrayList<FriendInfo> friends = UserManager.peekInstance()
				.getFriendList();

		// A null list leaves the current rows and letter index as they are.
		if (friends != null) {
			showFriends(friends);
		}
	}

	/**
	 * @Description: 刷新列表视图
	 * @param friendInfos
	 */
	private void showFriends(ArrayList<FriendInfo> friendInfos) {

		if (friendInfos != null) {
			buildLetterIndex(friendInfos);
			friendAdapter.setFriends(friendInfos, true);
		}

	}

	/**
	 * @Description: 建表，用于查找相应字母索引
	 */
	private void buildLetterIndex(ArrayList<FriendInfo> friendInfos) {
		if (letterPositions == null) {
			letterPositions = new HashMap<String, Integer>();
		} else {
			letterPositions.clear();
		}

		for (int pos = 0; pos < friendInfos.size(); pos++) {
			FriendInfo friendInfo = friendInfos.get(pos);
			UserInfo userInfo = friendInfo.getUserInfo();
			if (userInfo != null) {
				String currentStr = StringUtils.getFirstLetter(userInfo.getPinyin());
				String previewStr = (pos - 1) >= 0 ? StringUtils
						.getFirstLetter(friendInfos.get(pos - 1).getUserInfo().getPinyin())
						: " ";
				// Records the row where each run of equal first letters begins by comparing with
				// the previous row's letter; row 0 is compared with a single space, so it starts a
				// run. Example: keys A, B, B, C give A→0, B→1, C→3. Rows whose user info is null
				// are skipped, and a letter that reappears after a different one has its position
				// overwritten by the later run.
				if (!previewStr.equals(currentStr)) {
					letterPositions.put(currentStr, pos);
				}
			}
		}
	}

	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlayView = (TextView) inflater.inflate(R.layout.a_z_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		// The overlay window wraps its text, takes neither touches nor focus so the list and side
		// bar below keep getting input, and uses a translucent pixel format.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayView, lp);
	}

	class LetterTouchListener implements A2ZListView.OnLetterTouchListener {
		@Override
		public void onLetterTouch(String s) {
			if (StringUtils.isEmpty(s)) {
				return;
			}
			overlayView.setText(s);
			overlayView.setVisibility(View.VISIBLE);
			// Cancelling the pending hide before posting a new one keeps the letter visible until
			// 500 ms after the last of a quick series of touches. A letter with no friends still
			// shows in the overlay but leaves the list where it is.
			handler.removeCallbacks(hideOverlayTask);
			if (letterPositions != null && letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				friendListView.setSelection(position);
			}
			handler.postDelayed(hideOverlayTask, 500);
		}
	}

	class HideOverlayTask implements Runnable {

		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}

	}

}
