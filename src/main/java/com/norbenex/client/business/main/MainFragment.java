/*
 * Builds the home screen view and reuses it: onCreateView takes the cached view when one exists
 * and only inflates and runs initView otherwise. initView wires the title menu and list item
 * clicks to listener objects built on this fragment, prepares a one-entry share popup, and fills
 * the list with three fixed entries. When no network is available, it also shows the tip text and
 * schedules tipHideTask. Static accessors hand the private views, the adapter and the feedback
 * launcher to code holding a MainFragment reference.
 */
package com.norbenex.client.business.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultPopupMenu;
import unnamed.Logger;
import unnamed.MainFragmentClickListener;
import unnamed.MainFragmentItemClickListener;
import unnamed.NetworkMonitor;
import unnamed.SportMessageAdapter;
import unnamed.SportMessage;
import unnamed.HideViewRunnable;
import unnamed.ToastItemClickListener;

/**
 * @ClassName: MainFragment
 * @Description:首页主界面
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {
	private final String tag = "MainFragment";
	private View rootView;
	private LinearLayout titleMenu;
	private DefaultPopupMenu sharePopup;

	private ListView messageList;
	private SportMessageAdapter messageAdapter;
	private TextView tipText;
	private Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug(tag, "onCreateView");

		// A cached view skips initView, so the list contents, popup and network tip are set up
		// only on the first inflation.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_main);
			initView();
		}
		return rootView;
	}

	private void initView() {
		titleMenu = (LinearLayout) rootView
				.findViewById(R.id.front_page_title_btn_menu);

		sharePopup = new DefaultPopupMenu(this.getActivity());
		sharePopup.addItem(R.drawable.share, "分享", 1);
		sharePopup.setListener(new ToastItemClickListener(this));

		titleMenu.setOnClickListener(new MainFragmentClickListener(this));

		messageList = (ListView) rootView.findViewById(R.id.sport_message_list);
		messageAdapter = new SportMessageAdapter(getActivity());
		messageList.setAdapter(messageAdapter);
		// itemClickListener and tipHideTask are field initializers, so they already exist when
		// initView uses them here and below.
		messageList.setOnItemClickListener(itemClickListener);

		// Must run after the adapter is created above, because loadSportMessages fills
		// messageAdapter directly.
		loadSportMessages();

		tipText = (TextView) rootView.findViewById(R.id.top_tip_text);
		if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
			tipText.setVisibility(View.VISIBLE);
			// 10 * 1000 milliseconds, so the task runs ten seconds after the tip appears; the tip
			// shows only if no network is reported at setup time.
			handler.postDelayed(tipHideTask, 10 * 1000);
		}
	}

	private void loadSportMessages() {
		// Static content, with no request made: three entries in fixed order, each with a type
		// code, body text, title and icon.
		ArrayList<SportMessage> messages = new ArrayList<SportMessage>();

		SportMessage message = new SportMessage();
		message = new SportMessage();
		message.setType(1009);
		message.setContent("快来看看你的排名吧");
		message.setTitle("排行榜");
		message.setIconRes(R.drawable.home_ranking);
		messages.add(message);

		message = new SportMessage();
		message.setType(1003);
		message.setContent("快来发布你的活动吧");
		message.setTitle("活动");
		message.setIconRes(R.drawable.home_activity);
		messages.add(message);

		message = new SportMessage();
		message.setType(1010);
		message.setContent("快来看看发布的路书吧");
		message.setTitle("路书");
		message.setIconRes(R.drawable.home_route);
		messages.add(message);

		messageAdapter.setItems(messages);
		// setItems alone does not redraw; notifying the adapter makes the ListView query it again.
		messageAdapter.notifyDataSetChanged();
	}

	private HideViewRunnable tipHideTask = new HideViewRunnable(this);

	private AdapterView.OnItemClickListener itemClickListener = new MainFragmentItemClickListener(this);

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}

	public static LinearLayout getTitleMenu(MainFragment mainFragment) {
		return mainFragment.titleMenu;
	}

	public static DefaultPopupMenu getSharePopup(MainFragment mainFragment) {
		return mainFragment.sharePopup;
	}

	public static TextView getTipText(MainFragment mainFragment) {
		return mainFragment.tipText;
	}

	public static SportMessageAdapter getMessageAdapter(MainFragment mainFragment) {
		return mainFragment.messageAdapter;
	}

	public static void openFeedbackFrom(MainFragment mainFragment) {
		mainFragment.openFeedback();
	}

	/**
	 * Opens the library's feedback screen, built on the hosting activity.
	 */
	private void openFeedback() {
		FeedbackAgent agent = new FeedbackAgent(
				MainFragment.this.getActivity());
		agent.startFeedbackActivity();
	}
}
