/*
 * Runs a training course screen: a title bar with a menu, a pager of week grids, a detail fragment
 * and a start or not-started button, all driven by a TrainPresenter through the TrainContract.View
 * callbacks. onCreate binds the views, builds the pager and detail fragment, hands the intent to
 * the presenter, and starts a sync when the network is up. showWeekPlans builds one fragment and
 * one grid adapter per non-null week, and appends them to two lists in the same order, so a pager
 * position indexes both. The adapter of the selected week gets taskLoadCallback, and a task tapped
 * there updates the detail fragment and every week adapter.
 */
package com.norbenex.client.business.train;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.business.train.view.TrainDetailFragment;
import com.norbenex.client.business.train.view.WeekGridFragment;
import com.norbenex.client.business.train.view.WeekViewPager;
import com.norbenex.client.domain.mvpframelib.frame.MvpFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ConfirmDialog;
import unnamed.CyclingTextUtils;
import unnamed.DataLoader;
import android.support.v4.app.FragmentTransaction;
import unnamed.MenuDialog;
import unnamed.MvpView;
import unnamed.NetworkMonitor;
import unnamed.TrainContract;
import unnamed.TrainPresenter;
import unnamed.TrainSyncManager;
import unnamed.TrainTaskGridAdapter;
import unnamed.WeekPagerAdapter;

/**************************************************************************
 * 训练课程主界面
 **************************************************************************/
public class TrainningActivity extends MvpFragmentActivity<TrainPresenter>
		implements TrainContract.View {

	/**
	 * These fields are package-private so that the view binder in the same package can assign them
	 * and later set them to null.
	 */
	@Bind(R.id.title_view_id)
	TextView _titleView;

	@Bind(R.id.title_menu_btn)
	ImageView _menuBtn;

	@Bind(R.id.view_pager_id)
	WeekViewPager _weekViewPager;

	@Bind(R.id.start_btn_id)
	Button _startTaskBtn;

	@Bind(R.id.btn_id)
	Button _notStartTaskBtn;

	private WeekPagerAdapter weekPagerAdapter;
	private PageChangeListener pageChangeListener = new PageChangeListener();
	/**
	 * weekFragments and weekAdapters grow together, one adapter per fragment in the same order;
	 * onPageSelected depends on this to map pager position pos to weekAdapters.get(pos).
	 */
	private List<WeekGridFragment> weekFragments = new ArrayList<WeekGridFragment>();
	private List<TrainTaskGridAdapter> weekAdapters = new ArrayList<TrainTaskGridAdapter>();
	/**
	 * Created once in initWeekViewPager; it receives tasks through setTaskInfo and, from
	 * startTask, through its arguments.
	 */
	TrainDetailFragment detailFragment = null;
	/**
	 * Adapter of the selected week: week 0 after plans arrive, then whichever page the listener
	 * reports.
	 */
	private TrainTaskGridAdapter currentAdapter = null;
	private DataLoader.Callback<TrainTaskInfo> taskLoadCallback = new TaskLoadCallback();

	@OnClick(R.id.back_btn_id)
	public void onBack() {
		finish();
	}

	@OnClick(R.id.title_menu_btn)
	public void onMenu() {
		showMenu();
	}

	@OnClick(R.id.start_btn_id)
	public void onStartPlan() {
		// No task is passed here; the presenter is called with null.
		presenter.startTask(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainning);
		// Binding must follow setContentView so the ids exist in the inflated layout, and must
		// precede initWeekViewPager, which uses _menuBtn and _weekViewPager.
		ButterKnife.bind(this);
		ActivityStack.getInstance().add(this);
		// 初始化界面
		initWeekViewPager();
		// The presenter gets the intent only after the pager and detail fragment exist, so any
		// view callback it makes finds them ready.
		presenter.handleIntent(getIntent());
		if (NetworkMonitor.getInstance().isNetworkAvailable()) {
			// Offline, no sync is started.
			TrainSyncManager.getInstance().sync(null);
		}
	}

	private void initWeekViewPager() {
		_menuBtn.setVisibility(View.VISIBLE);
		weekPagerAdapter = new WeekPagerAdapter(getSupportFragmentManager());
		_weekViewPager.setAdapter(weekPagerAdapter);
		_weekViewPager.setOnPageChangeListener(pageChangeListener);
		// 训练详情页面
		detailFragment = new TrainDetailFragment();
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.contentview_id, detailFragment);
		// commit is asynchronous, so the fragment may not be attached yet when onCreate returns.
		trans.commit();
	}

	@Override
	public void setTitle(String title) {
		// A null or empty title leaves the current text unchanged.
		if (!TextUtils.isEmpty(title)) {
			_titleView.setText(title);
		}
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void showWeekPlans(List<List<TrainTaskInfo>> result) {
		// A null or empty result returns early and leaves the pager as it was.
		if (null == result || result.isEmpty()) {
			return;
		}
		// Null weeks are skipped, so the pager can have fewer pages than result has entries:
		// [week1, null, week2] gives two pages.
		for (List<TrainTaskInfo> weekPlan : result) {
			if (null != weekPlan) {
				WeekGridFragment fragment = createWeekFragment(weekPlan);
				weekFragments.add(fragment);
			}
		}
		// New fragments are appended to those already held, so a second call adds pages rather
		// than replacing them.
		weekPagerAdapter.setFragments(weekFragments);
		weekPagerAdapter.notifyDataSetChanged();
		// The first page is wired here; the page-change listener handles later selections.
		currentAdapter = weekAdapters.get(0);
		currentAdapter.setTaskCallback(taskLoadCallback);
	}

	@Override
	public void showTaskDetail(TrainTaskInfo result) {
		// Null and tasks of type 2, which is also TrainTaskInfo's default type, leave the detail
		// fragment unchanged.
		if (null == result || result.getType() == 2) {
			return;
		}
		detailFragment.setTaskInfo(result);
	}

	@Override
	public void startTask(TrainTaskInfo task) {
		if (null == task || task.getType() == 2) {
			return;
		}
		// The task reaches the detail fragment through its arguments under the key "intent_data",
		// and then every week adapter receives it as the current task.
		Bundle bundle = new Bundle();
		bundle.putSerializable("intent_data", task);
		detailFragment.setArguments(bundle);
		refreshWeekAdapters(task);
	}

	@Override
	public void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			CyclingTextUtils.showToast(getContext(), msg);
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public MvpView getPresenterView() {
		return this;
	}

	@Override
	public void selectWeek(int index) {
		_weekViewPager.setCurrentItem(index, true);
	}

	@Override
	public void setStartButtonVisible(boolean isVisible) {
		// The label is reset on each call so that it replaces the text showTaskFree may have set.
		_notStartTaskBtn.setText(R.string.train_not_start_label);
		// Exactly one of the two buttons is visible after either branch.
		if (isVisible) {
			_startTaskBtn.setVisibility(View.VISIBLE);
			_notStartTaskBtn.setVisibility(View.GONE);
		} else {
			_startTaskBtn.setVisibility(View.GONE);
			_notStartTaskBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void closePage() {
		finish();
	}

	@Override
	public void showTaskFree() {
		// Hides the start button and shows the other one with the task-free text; a later
		// setStartButtonVisible call restores the usual label.
		_startTaskBtn.setVisibility(View.GONE);
		_notStartTaskBtn.setVisibility(View.VISIBLE);
		_notStartTaskBtn.setText(R.string.train_task_free_label);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != weekAdapters) {
			weekAdapters.clear();
		}
		if (null != weekFragments) {
			weekFragments.clear();
		}
		if (null != _weekViewPager) {
			_weekViewPager.removeAllViews();
		}
		currentAdapter = null;
		// From here the bound view fields are null, so the steps below must not touch them.
		ButterKnife.unbind(this);
		presenter.destroy();
		// Balances the add made in onCreate.
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * 创建周的fragment
	 */
	private WeekGridFragment createWeekFragment(List<TrainTaskInfo> plans) {
		// Returns null for a null list; showWeekPlans calls it only with non-null weeks. The
		// adapter is registered here while the caller appends the fragment, which keeps both lists
		// in step.
		WeekGridFragment ret = null;
		if (null != plans) {
			ret = new WeekGridFragment();
			TrainTaskGridAdapter adapter = new TrainTaskGridAdapter(getContext());
			adapter.setTaskList(plans);
			weekAdapters.add(adapter);
			ret.setAdapter(adapter);
		}
		return ret;
	}

	/**
	 * 刷新所有的Adapter
	 */
	private void refreshWeekAdapters(TrainTaskInfo task) {
		// Null and type-2 tasks are ignored, and with no weeks loaded there is nothing to refresh.
		if (null == task || task.getType() == 2
				|| null == weekAdapters || weekAdapters.isEmpty()) {
			return;
		}
		for (TrainTaskGridAdapter adapter : weekAdapters) {
			if (null != adapter) {
				// Every week's adapter gets the same task and redraws, not only the visible one.
				adapter.setCurrentTask(task);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/** 切换Week监听器 **/
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Relies on weekAdapters lining up with the pager's fragments. The previous adapter
			// keeps its callback.
			currentAdapter = weekAdapters.get(pos);
			if (null != currentAdapter) {
				currentAdapter.setTaskCallback(taskLoadCallback);
			}

		}
	}

	/** 课程子项回调 **/
	class TaskLoadCallback implements DataLoader.Callback<TrainTaskInfo> {

		@Override
		public void call(TrainTaskInfo item) {
			// A tapped task goes straight to the detail fragment with no type check;
			// refreshWeekAdapters still ignores a null or type-2 item.
			detailFragment.setTaskInfo(item);
			refreshWeekAdapters(item);
		}

	}

	private MenuDialog menuDialog = null;

	/** 展示菜单 **/
	private void showMenu() {
		// The dialog is built on first use and reused afterwards, and both item views share one
		// listener.
		if (null == menuDialog) {
			menuDialog = new MenuDialog(getContext());
			menuDialog.setContentView(R.layout.train_menu_dlg);
			menuDialog.findViewById(R.id.menu_item_view_1).setOnClickListener(menuClickListener);
			menuDialog.findViewById(R.id.menu_item_view_3).setOnClickListener(menuClickListener);
		}
		menuDialog.show();
	}
	
	private View.OnClickListener menuClickListener = new MenuItemClickListener();
	/** 菜单点击事件 **/
	class MenuItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The menu closes before either action runs; a click from any other view only closes
			// it.
			menuDialog.dismiss();
			switch (v.getId()) {
			case R.id.menu_item_view_1: // 中止训练
				showAbortDialog();
				break;
			case R.id.menu_item_view_3: // 训练历史
				presenter.showHistory();
				break;
			}
		}
		
	}

	private void showAbortDialog() {
		ConfirmDialog dlg = new ConfirmDialog(getContext());
		dlg.setMessage(getString(R.string.abort_train_dlg_msg));
		// The OK button is recoloured and relabelled so that confirming reads as aborting.
		dlg.getOkButton().setTextColor(getResources().getColor(R.color.color_ef5c48));
		dlg.setOkText(getString(R.string.abort_label));
		dlg.setConfirmClickListener(new AbortTrainClickListener());
		dlg.show();
	}

	class AbortTrainClickListener implements ConfirmDialog.ConfirmClickListener {

		@Override
		public void onCancel(ConfirmDialog dialog) {
		}

		/**
		 * Only confirmation acts; cancel does nothing here.
		 */
		@Override
		public void onOK(ConfirmDialog dialog) {
			presenter.abortTrain();
		}

	}
}
