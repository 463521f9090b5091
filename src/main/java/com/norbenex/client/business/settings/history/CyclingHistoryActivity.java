/*
 * Lists the user's exercise records, grouped under month headers, with a popup to filter by type,
 * paged loading on scroll, and per-record upload, rename and delete actions. refreshData takes a
 * total count from the data helper and starts loader threads. Their results come back through
 * static methods such as showHistory, appendHistory and showTotals, which regroup historyList and
 * push it into the adapter. Paging state (pageNumber, offset, hasMore, loading) lives in the
 * activity and is read and set by the helper classes through the static accessors. Renames go
 * through HistoryPresenter, and upload results arrive as EventSyncRecord events.
 */
package com.norbenex.client.business.settings.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.base.EditActivity;
import com.norbenex.client.business.sync.metadata.EventSyncRecord;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.BottomDialog;
import unnamed.DataHelperImpl;
import unnamed.CancelClickListener2;
import unnamed.DateUtils;
import unnamed.RecordDeleteClickListener;
import unnamed.EditClickListener;
import unnamed.FirstPageLoader;
import unnamed.HistoryAdapter;
import unnamed.HistoryContract;
import unnamed.CyclingHistoryItemListener;
import unnamed.HistoryListUpdater;
import unnamed.HistoryPresenter;
import unnamed.HistoryScrollListener;
import unnamed.Logger;
import unnamed.NetworkMonitor;
import unnamed.NextPageLoader;
import unnamed.RecordDeleter;
import unnamed.RecordRemover;
import unnamed.RequestSender;
import unnamed.FontManager;
import unnamed.SyncRecordHandler;
import unnamed.TypePopup;
import unnamed.TypeSelectListener;
import unnamed.UploadClickListener;
import unnamed.UploadManager;
import unnamed.UserInfoProvider;
import unnamed.UserManager;

public class CyclingHistoryActivity extends BaseActivity implements View.OnClickListener, HistoryContract.HistoryView{

    private EmptyView                    emptyView;
    private	TypePopup                    typePopup;
    private	UserExerciseInfo             selectedRecord;
    private final String tag              = CyclingHistoryActivity.class.getSimpleName();
    /**
     * Rows per page; updatePagination treats a page shorter than this as the last one.
     */
    private final int    pageSize         = 20;
	private         int    totalCount 	  = 0;
	private 	int    pageNumber  	  = 0;
    private     SwipeMenuListView        listView;
	private	     RequestSender           dataManager;
	private HistoryAdapter               adapter       = null;
	private boolean                      loading       = false;
	/**
	 * Position of the next page, always pageNumber * pageSize.
	 */
	private int                          offset        = 0;
	private boolean                      hasMore       = false;
	private TextView                     totalDistanceView;
	private TextView                     totalDurationView;
	private TextView                     selectButton;
	private List<UserExerciseInfo>       historyList;
	private boolean                      uploading     = false;
	/**
	 * Filter value from the "intent_data" extra, where -1 stands for all types; it is kept paired
	 * with selectedType by the two mapping methods.
	 */
	private int                          dataType      = -1;
	private int                          selectedType  = 1;
	private final int                    rowHeight     = 72;
	/**
	 * Request code that marks the result from the title editor in onActivityResult.
	 */
	private final int                    editRequestCode = 8193;
	private HistoryPresenter             presenter     = new HistoryPresenter();

	/**
	 * Static accessors expose private state and methods by activity instance; the loaders,
	 * runnables and listeners created in this class are all given the activity itself.
	 */
	public static RequestSender getDataManager(CyclingHistoryActivity activity) {
		return activity.dataManager;
	}

	public static int getDataType(CyclingHistoryActivity activity) {
		return activity.dataType;
	}

	public static int getPageSize(CyclingHistoryActivity activity) {
		return activity.pageSize;
	}

	public static int getOffset(CyclingHistoryActivity activity) {
		return activity.offset;
	}

	public static boolean isLoading(CyclingHistoryActivity activity) {
		return activity.loading;
	}

	public static void setLoading(CyclingHistoryActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean hasMore(CyclingHistoryActivity activity) {
		return activity.hasMore;
	}

	public static void loadMore(CyclingHistoryActivity activity) {
		activity.loadMoreAsync();
	}

	public static void showHistory(CyclingHistoryActivity activity, List<UserExerciseInfo> historyData, int count) {
		activity.updateHistoryList(historyData, count);
	}

	/**
	 * Appends a loaded page, recomputes paging from the page's row count, rebuilds the month
	 * grouping and clears loading so the next page can be requested.
	 */
	public static void appendHistory(CyclingHistoryActivity activity, List<UserExerciseInfo> historyData, int count) {
		activity.historyList.addAll(historyData);
		activity.updatePagination(count);
		activity.adapter.setItems(activity.groupByMonth());
		activity.loading = false;
	}

	public static void showTotals(CyclingHistoryActivity activity, float distance, long duration) {
		activity.totalDistanceView.setText(unnamed.StringUtils.formatNumber(distance, "###.##"));
		activity.totalDurationView.setText(unnamed.StringUtils.formatDuration(duration));
	}

	public static void removeRecord(CyclingHistoryActivity activity, UserExerciseInfo record) {
		activity.removeRecordFromList(record);
	}

	/**
	 * Removes the record from the list and lowers totalCount by one, never below zero. The
	 * empty-state message is shown once the last record is gone.
	 */
	public static void applyRemoval(CyclingHistoryActivity activity, UserExerciseInfo record) {
		activity.dismissProgressDialog();
		activity.historyList.remove(record);
		activity.totalCount = activity.totalCount > 0 ? activity.totalCount - 1 : 0;
		activity.adapter.setItems(activity.groupByMonth());
		if (activity.historyList.isEmpty()) {
			activity.showEmptyState();
		}
	}

	public static void showMessage(CyclingHistoryActivity activity, String message) {
		activity.dismissProgressDialog();
		activity.showToast(message);
	}

	public static void openDetail(CyclingHistoryActivity activity, UserExerciseInfo record) {
		Intent intent = new Intent(activity, CyclingDetailActivity.class);
		intent.putExtra("cycling_history_data", record);
		activity.startActivity(intent);
	}

	public static void showActions(CyclingHistoryActivity activity, UserExerciseInfo record) {
		activity.showActionDialog(record);
	}

	public static void delete(CyclingHistoryActivity activity, UserExerciseInfo record) {
		activity.deleteRecord(record);
	}

	public static void upload(CyclingHistoryActivity activity, UserExerciseInfo record) {
		activity.uploadRecord(record);
	}

	public static void edit(CyclingHistoryActivity activity, UserExerciseInfo record) {
		activity.editRecord(record);
	}

	/**
	 * Changing the filter discards every loaded page: paging is reset, the adapter gets the new
	 * empty list so old rows disappear at once, and loading starts over for the new type.
	 */
	public static void selectType(CyclingHistoryActivity activity, int type) {
		activity.selectedType = type;
		activity.mapSelectionToDataType(type);
		activity.selectButton.setText(activity.getTypeTitle(type));
		activity.resetFields();
		activity.adapter.setItems(activity.historyList);
		activity.refreshData();
	}

	/**
	 * Acts only while an upload started here is pending, so other sync events are ignored. A null
	 * event or a false syncResult shows the failure text, and the list is reloaded from the first
	 * page.
	 */
	public static void onSyncFinished(CyclingHistoryActivity activity, EventSyncRecord event) {
		if (activity.uploading) {
			activity.uploading = false;
			activity.dismissProgressDialog();
			activity.showToast(event != null && event.syncResult ? "上传成功" : "上传失败");
			activity.resetFields();
			activity.refreshData();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycling_history);
		Analytics.onEvent(this,"View_WD21");
		// Runs before initViews so that historyList and the paging fields exist before the loads
		// that initViews starts.
		resetFields();
		initViews();
		presenter.attachView(this);
	}
    
    private void resetFields() {
        loading       = false;
        pageNumber    = 0;
        offset        = 0;
        hasMore       = false;
        historyList   = new ArrayList<UserExerciseInfo>();
    }
	
    private void initViews() {
    	dataType      = getIntent().getIntExtra("intent_data", -1);
    	dataManager   = new DataHelperImpl();
    	totalDistanceView  = (TextView) findViewById(R.id.total_distance_id);
    	totalDurationView  = (TextView) findViewById(R.id.total_duration_id);
    	if(FontManager.getCachedInstance() != null) {
    	    FontManager.getCachedInstance().applyRegularFont(totalDistanceView);
        	FontManager.getCachedInstance().applyRegularFont(totalDurationView);
    	}
    	
    	selectButton = (TextView) findViewById(R.id.secondary_page_select_btn_id);
		LinearLayout backButton = (LinearLayout) findViewById(R.id.back_btn_id);
		backButton.setOnClickListener(this);
		TextView titleOpButton=(TextView) findViewById(R.id.secondary_page_title_btn_right);
		titleOpButton.setText(R.string.cycling_chart_title);
		titleOpButton.setVisibility(View.VISIBLE);
		titleOpButton.setOnClickListener(this);
		listView = (SwipeMenuListView) findViewById(R.id.listview_id);
		// Also writes selectedType as a side effect; the type button opens the popup only when the
		// screen was opened without a type filter (dataType -1).
		selectedType =  mapDataTypeToSelection(dataType);
		if(dataType == -1) {
			selectButton.setOnClickListener(this);
		} 
		selectButton.setText(getTypeTitle(selectedType));
        emptyView = new EmptyView(this);
        emptyView.setType(EmptyView.EmptyType.OTHER);
        emptyView.setMessage(getResources().getString(R.string.shring_loading));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new HistoryAdapter(this); 
        listView.setAdapter(adapter);
        bindListeners();
        refreshData();
	}
    
    private void bindListeners() {
        adapter.setItemListener(new CyclingHistoryItemListener(this));
        listView.setOnScrollListener(new HistoryScrollListener(this));
    }
    
    /** 删除骑行记录*/
    private void deleteRecord(UserExerciseInfo r) {
		deleteRecord2(r);
    }
    
    /** 上传骑行记录*/
    private void uploadRecord(UserExerciseInfo r) {		
		uploadRecord2(r);
    }
    
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_btn_right:
			Intent  intent = new Intent(this,HistoryChartActivity.class);
	    	intent.putExtra("HistoryChartActivity.datatype", dataType);
	    	startActivity(intent);
			break;
		case R.id.back_btn_id:
			finish();
			break;
		case R.id.secondary_page_select_btn_id:
			showTypePopup();
			break;
		default:
			break;
		}
	}
	
	private void showTypePopup() {
		// The popup is built once and reused; its initial selection is fixed when it is first
		// created.
		if(typePopup == null) {
			typePopup = new TypePopup(this);
			typePopup.setSelectedType(selectedType);
			typePopup.setOnTypeSelectedListener(new TypeSelectListener(this));
		}
		typePopup.showBelow(selectButton);
	}
	
	/**
	 * Maps 2, 3 and 4 to their own titles. Any other value, including 1 (all types), falls back to
	 * the general sport history title.
	 */
	private String getTypeTitle(int type) {
		int titleResId = R.string.sport_history_title;
		switch (type) {
		case 2:
			titleResId = R.string.cycling_history_title;
			break;
		case 3:
			titleResId = R.string.run_history_title;
			break;
		case 4:
			titleResId = R.string.cyclowatch_history_title;
			break;
		default:
			break;
		}
		return getResources().getString(titleResId);
		
	}
	
	//1 全部（包括骑行运动和跑步所有个数）
	//2 骑行
	//3 跑步
	//4 手表
	private int mapSelectionToDataType(int selectDataType) {
		// Both mapping methods write the field as well as returning it; an unlisted value leaves
		// the field unchanged and returns its current value.
		switch (selectDataType) {
		case 1:
			dataType = -1;
			break;
		case 2:
			dataType = 0;
			break;
		case 3:
			dataType = 1;
			break;
		case 4:
			dataType = 2;
			break;
		default:
			break;
		}
		return dataType;
	}
	
	
	
	/**
	 * This is the inverse of mapSelectionToDataType; for example, dataType 1 gives selection 3,
	 * and mapping 3 back gives dataType 1.
	 */
	private int mapDataTypeToSelection(int type) {
		switch (type) {
		case -1:
			selectedType = 1;
			break;
		case 0:
			selectedType = 2;
			break;
		case 1:
			selectedType = 3;
			break;
		case 2:
			selectedType = 4;
			break;
		default:
			break;
		}
		return selectedType;
	}
	
	private void refreshData() {
		// Falls back to user id -1 when no user info provider exists.
		long userId    = UserInfoProvider.getInstance() != null ? UserInfoProvider.getInstance().getUserId():-1L;
		// totalCount is whatever removeExercises returns for this user with -1L; zero or less goes
		// straight to the empty state without starting a load.
		totalCount     = dataManager.getExerciseInfoDelegate().removeExercises(userId,-1L);
		if (totalCount > 0) {
			loadFirstPageAsync();
			loadMoreAsync();
			emptyView.setMessage(getResources().getString(R.string.shring_loading));
	    } else {
			showEmptyState();
		}
	}

	/**
	 * Zeroes both totals and puts the current type's title into the no-history message.
	 */
	private void showEmptyState() {
		totalDistanceView.setText("0");
		totalDurationView.setText("0");
		String tip = getString(R.string.no_history_label);
		emptyView.setMessage(String.format(tip, getTypeTitle(selectedType)));
	}
	
	private void loadFirstPageAsync() {
        new Thread(new FirstPageLoader(this)).start();
	}
	
	private void removeRecordFromList(UserExerciseInfo record) {			
		runOnUiThread(new RecordRemover(this, record));
	}
	
	private void loadMoreAsync() {
        new Thread(new NextPageLoader(this)).start();
	}
	
	private void updateHistoryList(List<UserExerciseInfo> historyData, int count) {
		runOnUiThread(new HistoryListUpdater(this, historyData, count));
	}
	
	/**
	 * More pages exist only if fewer rows are held than totalCount and the last page was full.
	 * Example with totalCount 45: pages of 20 and 20 move offset to 20 and then 40 with hasMore
	 * true, and the final page of 5 sets hasMore false.
	 */
	private void updatePagination(int historyRecordCount) {
		Logger.debug(tag, "mTotalCount:"+totalCount+",mHistoryDataAdapter.getCount():"+historyList.size());
		if(totalCount > historyList.size() && historyRecordCount == pageSize) {
			pageNumber ++;
			offset = pageNumber * pageSize;
			hasMore = true;
		} else {
		    hasMore = false;
		}
	}

	/**
	 * Builds the adapter's list: a header item (type -1, endTime holding the formatted month) is
	 * inserted whenever a record's month differs from the previous record's. Only consecutive
	 * records are merged, so the grouping relies on historyList already being ordered by end time.
	 */
	private List<UserExerciseInfo> groupByMonth() {
		String month = "";
		List<UserExerciseInfo> list = new ArrayList<UserExerciseInfo>(); 
		if(historyList == null || historyList.isEmpty()) {
			return list;
		}				
		// The loop indexes through a synchronized wrapper, so each individual get and size call is
		// synchronized on the list.
		List synchronizedlist = Collections.synchronizedList(historyList);
		UserExerciseInfo groupItem = null;
		for(int i = 0; i < synchronizedlist.size(); i++) {
			UserExerciseInfo  r = (UserExerciseInfo) synchronizedlist.get(i);
			String tmpMonth     = DateUtils.format(DateUtils.parse(r.getEndTime(), "yyyy-MM-dd"), 
					"yyyy年MM月");
			if(!TextUtils.equals(tmpMonth, month)) {
				month     = tmpMonth;
				groupItem = new UserExerciseInfo();
				groupItem.setEndTime(tmpMonth);
				groupItem.setType(-1);
				list.add(groupItem);
			}
			// Each header accumulates the distances of the records under it; for example, records
			// of 10.5 and 4.5 in one month leave 15.0 on that month's header.
			groupItem.setDistance(r.getDistance() + groupItem.getDistance());
			list.add(r);
		}
		return list;
	}
	
	/** 删除骑行记录*/
	private void deleteRecord2(UserExerciseInfo r) {
		showLoading(getString(R.string.delete_tip));
		new Thread(new RecordDeleter(this,r)).start();
	}
	
	/** 上传骑行记录*/
	private void uploadRecord2(UserExerciseInfo r) {
	    // Upload is refused when no user is logged in, and also when a network monitor exists and
	    // reports no network; with no monitor instance, the upload goes ahead.
	    if(!UserManager.peekInstance().isLoggedIn()) {
            Logger.debug(tag, "user is no login ...");
            showToast(getString(R.string.tip_not_login));
            return;
        }
        if(NetworkMonitor.getInstance() != null && !NetworkMonitor.getInstance().isNetworkAvailable()) {
            Logger.debug(tag, "net is available ");
            showToast(getString(R.string.dialog_tip_time_out));
            return;
        }
	    // The uploading flag lets onSyncFinished tell this upload's result apart from other sync
	    // events.
	    uploading = true;
		setProgressCancelable(true);
		showLoading(getString(R.string.upload_wheel_tip));
		UploadManager.getInstance().uploadRecords();
		
	}
	
	/**
	 * Sync events may arrive off the main thread, so handling is posted to the UI thread.
	 */
	public void onEvent(EventSyncRecord syncRecordEvent) {
		runOnUiThread(new SyncRecordHandler(this, syncRecordEvent));
	}
	
	/**
	 * The record is kept in selectedRecord so onActivityResult can apply the new title to it.
	 */
	private void editRecord(UserExerciseInfo record) {
		if(record != null) {
			selectedRecord = record;
			Intent intent = new Intent(this, EditActivity.class);
			intent.putExtra("intent_data", record.getTitle());
			startActivityForResult(intent, editRequestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for the edit request code with data present leads to a rename;
		// everything else is passed to the superclass untouched.
		if(RESULT_OK == resultCode && requestCode == editRequestCode) {
			if(data != null) {
				String title = data.getStringExtra("intent_data");
				applyRenamedTitle(title);
			} 
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Called back by the presenter after a rename, and updates only that record's title in the
	 * adapter.
	 */
	@Override
	public void onRecordRenamed(UserExerciseInfo record) {
		if(record != null && adapter != null) {
			adapter.updateRecordTitle(record);
		}
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}

	@Override
	public void showMessage(String msg) {
		
	}

	@Override
	public Context viewContext() {
		return this;
	}

	/**
	 * Empty titles are ignored, and nothing happens if no record was chosen for editing.
	 */
	private void applyRenamedTitle(String newName) {
		if(!TextUtils.isEmpty(newName)) {
			if(selectedRecord != null) {
				presenter.renameRecord(selectedRecord, newName);
			}
		}
	}
	
	private void showActionDialog(UserExerciseInfo r) {		
		if(r != null) {
			BottomDialog dlg = new BottomDialog(this, R.style.bottom_dlg);
			dlg.setContentView(R.layout.record_action_view);
			TextView uploadButton = (TextView) dlg.findViewById(R.id.action_upload_btn_id);
			TextView editButton     = (TextView) dlg.findViewById(R.id.action_edit_btn_id);
			TextView deleteButton = (TextView) dlg.findViewById(R.id.action_delete_btn_id);
			TextView cancelButton = (TextView) dlg.findViewById(R.id.action_cancel_btn_id);
			// Upload status 1 hides the upload action; every other status shows it.
			if(r.getUploadStatus() == 1) {
				uploadButton.setVisibility(View.GONE);
			} else {
				uploadButton.setVisibility(View.VISIBLE);
			}
			uploadButton.setOnClickListener(new UploadClickListener(this, r, dlg));
			editButton.setOnClickListener(new EditClickListener(this, r, dlg));
			deleteButton.setOnClickListener(new RecordDeleteClickListener(this, r, dlg));
			cancelButton.setOnClickListener(new CancelClickListener2(this, dlg));
			dlg.show();
		}
	}

}
