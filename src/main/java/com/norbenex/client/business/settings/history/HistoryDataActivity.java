/*
 * Shows the user's ride history: a summary of totals and averages, a line chart and a paged list
 * of exercise records, with deleting, uploading and sharing of single records. Statistics and list
 * pages are loaded on new threads by task objects that receive this activity; the static bridges
 * give those objects and the item, dialog and refresh listeners access to private fields and
 * methods. List results are applied to the adapter on the UI thread through runOnUiThread. The
 * chart setting is read from ChatGroupIconCache at start, changed in place when
 * SetChartTypeActivity returns a different choice, and drives the summary titles and the
 * statistics reload. Paging state (totalCount, pageIndex, queryOffset) is advanced by
 * updateLoadMore.
 */
package com.norbenex.client.business.settings.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.HistoryLineChartView;
import com.norbenex.client.business.settings.SetChartEntry;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.HistoryStatistics;
import com.norbenex.client.metadata.HistoryStatistics.ChartType;
import com.norbenex.client.metadata.HistoryStatistics.StatisticsType;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserExerciseInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ConfirmDialog;
import unnamed.HistoryRecordMenuDialog;
import unnamed.DefaultPopupMenu;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.DataHelperImpl;
import unnamed.SessionManager;
import unnamed.RecordDeletedEvent;
import unnamed.ShareHelper;
import unnamed.CyclingManager;
import unnamed.TeamManager;
import unnamed.ShareHelper2;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.ChatGroupIconCache;
import unnamed.StringUtils;
import unnamed.HistoryChartBuilder;
import unnamed.HistoryItemActionListener;
import unnamed.HistoryRefreshListener;
import unnamed.ExerciseDialogListener;
import unnamed.ExerciseClickListener;
import unnamed.UploadTask;
import unnamed.UploadResultTask;
import unnamed.StatisticsLoadTask;
import unnamed.ExerciseListLoadTask;
import unnamed.ExerciseListUpdateTask;
import unnamed.ExerciseListAdapter2;

/**
 * 历史数据<br>
 */
public class HistoryDataActivity extends BaseActivity implements View.OnClickListener {

    private static final String logTag = HistoryDataActivity.class.getSimpleName();

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Static bridges such as this one let the listener, dialog and task objects built with this
     * activity call its private methods and read or write its private fields.
     */
    public static void syncRecord(HistoryDataActivity activity, UserExerciseInfo info) {
        activity.syncRecord(info);
    }

    public static void deleteRecord(HistoryDataActivity activity, UserExerciseInfo info) {
        activity.deleteRecord(info);
    }

    public static void showDeleteConfirm(HistoryDataActivity activity, UserExerciseInfo info) {
        activity.showDeleteConfirm(info);
    }

    public static void showOptionsDialog(HistoryDataActivity activity, UserExerciseInfo info) {
        activity.showRecordMenu(info);
    }

    public static void openDetail(HistoryDataActivity activity, UserExerciseInfo info) {
        activity.openDetail(info);
    }

    public static void uploadRecord(HistoryDataActivity activity, UserExerciseInfo info) {
        activity.uploadRecord(info);
    }

    public static boolean isLoading(HistoryDataActivity activity) {
        return activity.loading;
    }

    public static void setLoading(HistoryDataActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static RequestSender getRecordManager(HistoryDataActivity activity) {
        return activity.recordManager;
    }

    /**
     * Offset for the next page of records; it only changes in updateLoadMore, where it is set to
     * pageIndex times 50.
     */
    public static int getQueryOffset(HistoryDataActivity activity) {
        return activity.queryOffset;
    }

    public static void showRecords(HistoryDataActivity activity, ArrayList<UserExerciseInfo> result) {
        activity.showRecords(result);
    }

    public static XListView getListView(HistoryDataActivity activity) {
        return activity.recordListView;
    }

    public static ExerciseListAdapter2 getAdapter(HistoryDataActivity activity) {
        return activity.recordAdapter;
    }

    public static void updateLoadMore(HistoryDataActivity activity) {
        activity.updateLoadMore();
    }

    public static void startFetchRecords(HistoryDataActivity activity) {
        activity.fetchRecords();
    }

    public static SetChartEntry getChartSetting(HistoryDataActivity activity) {
        return activity.chartSetting;
    }

    public static HistoryStatistics getStatistics(HistoryDataActivity activity) {
        return activity.statistics;
    }

    public static void setStatistics(HistoryDataActivity activity, HistoryStatistics statistics) {
        activity.statistics = statistics;
    }

    public static void refreshStatistics(HistoryDataActivity activity) {
        activity.refreshStatistics();
    }

    public static long parseRecordIdFor(HistoryDataActivity activity, String imgId) {
        return activity.parseRecordId(imgId);
    }

    /* TITLE */
    private LinearLayout backButton;
    private TextView titleText;
    private TextView shareButton;

    /* SUMMARY */
    private TextView totalValueTitle;
    private TextView totalValueText;
    private TextView avgValueTitle;
    private TextView avgValueText;

    private LinearLayout chartContainer;
    private HistoryLineChartView chartView;
    /**
     * Latest statistics, set from outside through setStatistics and drawn by refreshStatistics, so
     * it must be non-null before refreshStatistics runs.
     */
    private HistoryStatistics statistics;

    private ProgressDialog progressDialog;
    /**
     * Data access object used for counting, deleting and uploading records; created in onCreate
     * and again in uploadRecord if it is still null.
     */
    private RequestSender recordManager;

    /* LIST VIEW */
    private XListView recordListView;
    private ExerciseListAdapter2 recordAdapter;
    
    /**
     * Record count returned by the exercise delegate in loadRecordCount; compared with the
     * adapter's item count to decide whether more pages remain.
     */
    private int totalCount = 0;
	private int queryOffset = 0;
	/**
	 * Incremented once each time updateLoadMore finds records still to load; starts at 0, so the
	 * first page uses offset 0.
	 */
	private int pageIndex = 0;

    /* DEFAULT CONFIG */
    private SetChartEntry chartSetting;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");
        // The window feature is requested before super.onCreate and setContentView, because
        // Android only accepts window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_data);
        loadChartSetting();
        // PROGRESS DIALOG
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so it stays up until a dismissProgressDialog call such as the ones in
        // uploadRecord and onEventMainThread.
        progressDialog.setMessage("正在上传...");
        progressDialog.setCancelable(false);
        // INIT DATA
        if (recordManager == null) {
            recordManager = new DataHelperImpl();
        }
        // recordManager must exist before loadRecordCount uses it, and initViews must run first so
        // the list, adapter and chart are in place when the background loads report back.
        initViews();
        loadRecordCount();
        reloadRecords();
    }

    /**
     * Rebuilds the setting from the type and period positions SetChartTypeActivity stores under
     * chart_type and statistic_type; when chart_type reads -1 the default entry is used and the
     * stored period is ignored.
     */
    @SuppressWarnings("static-access")
    private void loadChartSetting() {
        int chartTypeId = ChatGroupIconCache.getInstance().getInt("chart_type");
        int statisticsTypeId =ChatGroupIconCache.getInstance().getInt("statistic_type");
        if (chartTypeId == -1) {
            this.chartSetting = SetChartEntry.getDefaultSetChartEntry();
        } else {
            this.chartSetting = SetChartEntry.convertPosToSetChartEntry(chartTypeId, statisticsTypeId);
        }
    }

    private void goBack() {
        finish();
    }

    /* EVENT CALLBACK */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        //返回按钮
        case R.id.secondary_page_title_back:
            goBack();
            break;
        case R.id.secondary_page_title_btn_menu:
            showShareMenu();
            break;
        //分享按钮
        case R.id.tv_handler:
        	shareRecord();
        	break;
        // The chart container doubles as the button that opens the chart selector.
        case R.id.chart_layout:
            openChartSelector();
            break;
        default:
            break;
        }
    }

    /**
     * Request code 0 is the one openChartSelector uses. The returned entry is copied field by
     * field into the existing chartSetting instead of replacing it, so anything that got the
     * object through getChartSetting sees the change; statistics are reloaded only when the new
     * choice differs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Serializable ret = data.getSerializableExtra(SetChartTypeActivity.RET_SET_CHART_VALUE);
            if (ret != null) {
                SetChartEntry chartSetting = (SetChartEntry) ret;
                if (!chartSetting.equals(this.chartSetting)) {
                    this.chartSetting.setChartType(chartSetting.getChartType());
                    this.chartSetting.setNum(chartSetting.getNum());
                    this.chartSetting.setStatisticsType(chartSetting.getStatisticsType());
                    reloadRecords();
                }
            }
        }
    }

    /**
     * Sends a fresh entry holding just the chart type and statistics type, so the selector never
     * touches the current setting; changes come back only through onActivityResult.
     */
    private void openChartSelector() {
        Intent intent = new Intent(this, SetChartTypeActivity.class);
        SetChartEntry currentEntry = new SetChartEntry();
        currentEntry.setChartType(this.chartSetting.getChartType());
        currentEntry.setStatisticsType(this.chartSetting.getStatisticsType());
        intent.putExtra(SetChartTypeActivity.SELECT_CHART_VALUE, currentEntry);
        startActivityForResult(intent, 0);
    }

    private void initViews() {
        // TITLE
        this.titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        this.titleText.setText(getResources().getString(R.string.history));
        this.backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        this.shareButton=(TextView) findViewById(R.id.tv_handler);
        this.shareButton.setText("分享");
        this.shareButton.setOnClickListener(this);
        
        // SUMMARY
        this.totalValueTitle = (TextView) findViewById(R.id.total_value_title);
        this.totalValueText = (TextView) findViewById(R.id.total_value);
        this.avgValueTitle = (TextView) findViewById(R.id.avg_value_title);
        this.avgValueText = (TextView) findViewById(R.id.avg_value);
        // CHART
        this.chartContainer = (LinearLayout) findViewById(R.id.chart_layout);

        // LISTVIEW
        this.recordListView = (XListView) findViewById(R.id.history_data_listview);
        this.recordAdapter = new ExerciseListAdapter2(this);
        recordAdapter.setItemListener(new HistoryItemActionListener(this));
        // The empty view is added to the list's parent so it is part of the layout; the list only
        // switches its visibility.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setVisibility(View.GONE);
        emptyView.setType(EmptyView.EmptyType.OTHER);
        ((ViewGroup) recordListView.getParent()).addView(emptyView);

        // Pull-to-refresh stays off for the activity's life; load-more starts off and is switched
        // on only by updateLoadMore when totalCount exceeds the adapter's item count.
        recordListView.setEmptyView(emptyView);
        recordListView.setAdapter(this.recordAdapter);
        // NO PULL-DOWN-REFRESH
        recordListView.setPullRefreshEnable(false);
        // NO LOAD-MORE
        recordListView.setPullLoadEnable(false);
        emptyView.setMessage("你还没有骑行记录\n快去开始开始你的骑行之旅吧！");

        // BIND LISTENERS
        this.backButton.setOnClickListener(this);
        this.recordListView.setXListViewListener(new HistoryRefreshListener(this));
        this.chartContainer.setOnClickListener(this);
        // ADD CHART
        this.chartView = new HistoryLineChartView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.chartView.setLayoutParams(params);
        this.chartContainer.addView(this.chartView);
    }

    /**
     * Does nothing for a null record; the dialog and this activity are both handed to the
     * operation listener.
     */
    private void showRecordMenu(UserExerciseInfo data) {
        if (data != null) {
            HistoryRecordMenuDialog dlg = new HistoryRecordMenuDialog(this);
            dlg.setExerciseInfo(data);
            dlg.setOperationListener(new ExerciseDialogListener(this,dlg));
            dlg.show();
        }
    }

    /**
     * The record is not deleted here; it is handed to the confirm listener together with this
     * activity.
     */
    private void showDeleteConfirm(UserExerciseInfo info) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确认删除?");
        dialog.setOutsideCancelable(false);
        dialog.setOnConfirmListener(new ExerciseClickListener(this,info));
        dialog.show();
    }

    /**
     * Type 0 marks a personal record, deleted through the exercise delegate; any other type goes
     * to the team delegate, where a team quit flag of 1 calls queryTeamExercise instead of
     * deleteTeamExercise. Only a result of 0 counts as success: the row is removed by its tag,
     * statistics are reloaded and a RecordDeletedEvent is posted for other subscribers. Any other
     * value, including the starting -1, shows the failure toast.
     */
    private void deleteRecord(UserExerciseInfo info) {
        int result = -1;
        if (info.getType() == 0) {
            result = this.recordManager.getExerciseInfoDelegate().deleteExercise(info.getTag());
        } else {
            if (info.getTeamQuitFlag() == 1) {
                result = this.recordManager.getTeamExerciseDelegate().queryTeamExercise(info.getTag());
            } else {
                result = this.recordManager.getTeamExerciseDelegate().deleteTeamExercise(info.getTag());
            }
        }
        if (result == 0) {
            this.recordAdapter.removeItem(info.getTag());
            showToast("删除成功");
            // UPDATE SUMMARY AND CHART
            reloadRecords();
            EventBus.getDefault().post(new RecordDeletedEvent());
        } else {
            showToast("删除失败");
        }
    }

    private void showShareMenu(){
    	DefaultPopupMenu menu=new DefaultPopupMenu(this);
    	menu.addItem(-1,"分享", 3);
    }
    
    /**
     * Starts a share of type 7 with no record attached; the progress dialog stays up until an
     * EventShareResp reaches onEventMainThread.
     */
    private void shareRecord() {
        showProgressDialog();
        ShareHelper2.startShare((Activity) this, 7, (UserExerciseInfo) null);
    }
    
    /**
     * Called by EventBus on the main thread, following its onEventMainThread naming convention.
     * The dialog is dismissed on every call, even for a null response, but only type 7, the type
     * shareRecord requests, is acted on: code 0 shares the local file and URL, and any other code
     * is logged and shown as a failure toast.
     */
    public void onEventMainThread(EventShareResp response) {
        dismissProgressDialog();
        if (response != null) {
            if (7 == response.getType()) {
                if (response.getnCode() == 0) {
                    ShareHelper.getInstance().withContext(this).shareWithUrls(response.getLocalPath(), getString(R.string.recommend_to_friend), response.getUrlString());
                } else {
                    Log.i(logTag, "share error: " + response.getnCode());
                    showToast("分享失败");
                }
            }
        }
    }

    /**
     * The whole record is passed to CyclingDetailActivity under the key cycling_history_data.
     */
    private void openDetail(UserExerciseInfo info) {
        Intent intent = new Intent(this, CyclingDetailActivity.class);
        intent.putExtra("cycling_history_data", info);
        startActivity(intent);
    }

    /**
     * Records without a path or file name are skipped before the dialog appears. The file is
     * looked up at path plus separator plus name, e.g. /rides and a.gpx give /rides/a.gpx; if it
     * does not exist an UploadTask runs through SessionManager (skipped when there is no
     * instance), otherwise the record is uploaded straight away.
     */
    private void syncRecord(UserExerciseInfo info) {
        if (TextUtils.isEmpty(info.getPath()) || TextUtils.isEmpty(info.getName())) {
            return;
        }
        showProgressDialog("正在上传...");
        String filePath = info.getPath()+File.separator+info.getName();
        if (!FileUtils.fileExists(filePath)) {
            SessionManager sessionManager = SessionManager.getInstance();
            if (sessionManager != null) {
                sessionManager.execute(new UploadTask(this, filePath, info));
            }
        } else {
            uploadRecord(info);
        }
    }

    /**
     * The connection listener is set before the request is sent so the reply reaches this record's
     * UploadCallback. Type 1 records use uploadTeamDriveRecord and all others uploadDriveRecord. A
     * return of -1 or 2 closes the dialog at once with the ride-too-short toast; any other result
     * leaves the dialog for the response handling.
     */
    private void uploadRecord(UserExerciseInfo info) {
        if (recordManager == null) {
            recordManager = new DataHelperImpl();
        }
        String host = getResources().getString(R.string.server_url);
        recordManager.setConnectionListener(new UploadCallback(info));
        RqstMsg request = new RqstMsg();
        request.setTag(DataHelperImpl.nextRequestId());
        request.setDstAddress(host);
        request.setRqstType(info.getType() == 1 ? "uploadTeamDriveRecord" : "uploadDriveRecord");
        info.setUploadType(1);
        int result = recordManager.uploadExerciseInfo(request, info);
        if (-1 == result || 2 == result) {
            dismissProgressDialog();
            showToast("骑行距离太短,不能上传哦");
        }
    }

    /**
     * Runs UploadResultTask through runOnUiThread, so it can change views whatever thread
     * delivered the response.
     */
    private void onUploadResponse(RespMsg resp, UserExerciseInfo info) {
        runOnUiThread(new UploadResultTask(this,resp,info));
    }

    /**
     * Ties one upload response to the record it was sent for; onResponse always returns 0 after
     * handing both on.
     */
    class UploadCallback implements ResponseCallback {
        private UserExerciseInfo info;

        public UploadCallback(UserExerciseInfo info) {
            this.info = info;
        }

        @Override
        public int onResponse(RespMsg response) {
            onUploadResponse(response, info);
            return 0;
        }
    }

    /**
     * 在新线程中重新加载数据<br>
     */
    private void reloadRecords() {
        new Thread(new StatisticsLoadTask(this)).start();
    }
    
    /**
     * @param type 类型，里程、骑行时间、速度
     * @param periodType 按年、按月、按周
     */
    private String getChartTitle(HistoryStatistics.ChartType type,
            HistoryStatistics.StatisticsType periodType) {
        // Starts from total distance and year. The period word comes first, so duration by month
        // gives the month string followed by the total-duration string. Speed empties the prefix,
        // leaving only the period word, and the day period uses the week string.
        String prefix = getString(R.string.total_distance);
        String suffix = getString(R.string.year);
        if (HistoryStatistics.ChartType.distance == type) {
            prefix = getString(R.string.total_distance);
        } else if (HistoryStatistics.ChartType.duration == type) {
            prefix = getString(R.string.total_duration);
        } else if (HistoryStatistics.ChartType.speed == type) {
            prefix = "";
        }
        if (HistoryStatistics.StatisticsType.year == periodType) {
            suffix = getString(R.string.year);
        } else if (HistoryStatistics.StatisticsType.month == periodType) {
            suffix = getString(R.string.month);
        } else if (HistoryStatistics.StatisticsType.day == periodType) {
            suffix = getString(R.string.week);
        }
        return suffix + prefix;
    }

    /**
     * Must run on the UI thread with statistics set. Both values are first formatted with the
     * ###.## pattern; duration then overwrites them with formatDuration, and speed blanks the
     * total and its title, leaving only the average. The average title uses the per-month wording
     * for the year period and the per-day wording for every other period.
     */
    private void refreshStatistics() {
        this.totalValueText.setText(StringUtils.formatNumber(this.statistics.getTotalValue(), "###.##"));
        this.avgValueText.setText(StringUtils.formatNumber(this.statistics.getAvgValue(), "###.##"));
        this.totalValueTitle.setText(getChartTitle(chartSetting.getChartType(), chartSetting.getStatisticsType()));
        if (chartSetting.getChartType() == ChartType.distance) {
            if (chartSetting.getStatisticsType() == StatisticsType.year) {
                this.avgValueTitle.setText(getString(R.string.month_avg_distance));
            } else {
                this.avgValueTitle.setText(getString(R.string.day_avg_distance));
            }
        } else if (chartSetting.getChartType() == ChartType.duration) {
            if (chartSetting.getStatisticsType() == StatisticsType.year) {
                this.avgValueTitle.setText(getString(R.string.month_avg_duration));
            } else {
                this.avgValueTitle.setText(getString(R.string.day_avg_duration));
            }
            this.totalValueText.setText(StringUtils.formatDuration(Double.valueOf(this.statistics.getTotalValue()).floatValue()));
            this.avgValueText.setText(StringUtils.formatDuration(Double.valueOf(this.statistics.getAvgValue()).floatValue()));
        } else if (chartSetting.getChartType() == ChartType.speed) {
            this.totalValueText.setText("");
            this.totalValueTitle.setText("");
            if (chartSetting.getStatisticsType() == StatisticsType.year) {
                this.avgValueTitle.setText(getString(R.string.month_avg_speed));
            } else {
                this.avgValueTitle.setText(getString(R.string.day_avg_speed));
            }
        }
        HistoryChartBuilder.fillLineChart(this, chartView, statistics);
    }
    /**
     * 统计历史记录总数，有记录时加载列表
     */
    private void loadRecordCount() {
        //由个人和约骑
        long personExerciseTag=-1;
        long teamExerciseTag=-1;
        // Each tag stays -1 when its manager has no instance.
        if (CyclingManager.getInstance()!=null) {
            personExerciseTag = CyclingManager.getInstance().getExerciseTag();
        }
        if (TeamManager.getInstance()!=null) {
            teamExerciseTag = TeamManager.getInstance().getExerciseTag();
        }
       // totalCount is the value removeExercises returns for these two tags; the first page is
       // fetched only when it is above zero.
       this.totalCount = recordManager.getExerciseInfoDelegate().removeExercises(personExerciseTag,teamExerciseTag);
        if (this.totalCount > 0) {
            fetchRecords();
        }
    }

    /**
     * 在新线程中加载列表数据<br>
     */
    private void fetchRecords() {
        // Starts a new thread per call; ExerciseListLoadTask gets this activity and can read
        // paging state such as queryOffset through the static bridges.
        new Thread(new ExerciseListLoadTask(this)).start();
    }

    /**
     * 更新界面<br>
     * 
     */
    private void showRecords(ArrayList<UserExerciseInfo> result) {
        // Hands the result to ExerciseListUpdateTask on the UI thread, where the adapter and list
        // may be changed.
        runOnUiThread(new ExerciseListUpdateTask(this, result));
    }

    /**
     * 更新加载更多数据<br> 未完全加载时，显示“加载更多”<br> 否则不显示<br>
     * 
     */
    private void updateLoadMore() {
        Logger.info(logTag, "mTotalCount:" + this.totalCount + ",mHistoryDataAdapter.getCount():"
                + this.recordAdapter.getCount());
        // With 120 records, once 50 are in the adapter pageIndex becomes 1 and queryOffset 50; at
        // 100 they become 2 and 100; at 120 the condition fails and load-more is switched off.
        if (this.totalCount > this.recordAdapter.getCount()) {
        	this.pageIndex++;
            this.recordListView.setPullLoadEnable(true);
            this.queryOffset = this.pageIndex * 50;
        } else {
        	this.recordListView.setPullLoadEnable(false);
        }
    }

    /**
     * Reads the string as a JSON object and returns its id field as a long, e.g. {"id":42} gives
     * 42. A missing id, text that is not a JSON object, or an id that cannot be read as a long all
     * give 0, because every exception is swallowed.
     */
    private long parseRecordId(String imgId) {
        try {
            JSONObject obj = new JSONObject(imgId);
            if (obj.has("id")) {
                return obj.getLong("id");
            }
        } catch (Exception exp) {

        }
        return 0;

    }

}
