/*
 * An activity that shows the user's cycling history in an XListView and hands the tapped record
 * back to its caller as a RESULT_OK extra. onCreate builds the views, then asks the exercise
 * delegate for a total record count using the current cycling and team exercise tags, and it
 * starts a background LoadRecordsTask only when that count is positive. Loaded records come back
 * through showRecords, which posts an UpdateRecordListTask to the UI thread. refreshPagingState
 * advances pageIndex and recordOffset while the adapter holds fewer rows than the total. The
 * static methods let the helper classes read and change the loading flag and reach the offset,
 * list, adapter and data helper.
 */
package com.norbenex.client.business.go.timeline.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.ArrayList;

import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.LoadRecordsTask;
import unnamed.Logger;
import unnamed.CyclingManager;
import unnamed.ExerciseListAdapter2;
import unnamed.RecordSelectListener;
import unnamed.RecordSelectRefreshListener;
import unnamed.TeamManager;
import unnamed.UpdateRecordListTask;

public class RecordSelectActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = RecordSelectActivity.class.getSimpleName();
    /**
     * Read and written only through isLoading and setLoading; no instance method here changes it.
     */
    private boolean loading = false;

    private XListView listView;
    private ExerciseListAdapter2 adapter;

    /**
     * pageIndex starts at 0 and rises by one on each updatePagingState call that finds more
     * records. recordOffset is then pageIndex times 50.
     */
    private int pageIndex;
    private int recordOffset = 0;
    /**
     * Set once in loadRecordCount; pull-to-load stays on only while the adapter shows fewer rows
     * than this.
     */
    private int totalRecordCount;

    private RequestSender recordManager;

    private LinearLayout backButton;
    private TextView handlerText;
    private TextView titleText;

    public static void loadRecordsInBackground(RecordSelectActivity instance) {
        
        instance.startLoadingThread();
    }

    public static void selectRecord(RecordSelectActivity instance,final UserExerciseInfo selectedRecord) {
        
        instance.finishWithRecord(selectedRecord);
    }

    public static void showRecords(RecordSelectActivity record, final ArrayList<UserExerciseInfo> records) {
    	
        record.postShowRecords(records);
    }

    public static boolean setLoading(RecordSelectActivity instance,final boolean loading) {
        
        instance.loading = loading;
        
        return loading;
    }

    public static boolean isLoading(RecordSelectActivity instance) {
        
        return instance.loading;
    }

    public static int getRecordOffset(RecordSelectActivity instance) {
        
        return instance.recordOffset;
    }

    public static RequestSender getRecordManager(RecordSelectActivity instance) {
        
        return instance.recordManager;
    }

    public static XListView getListView(RecordSelectActivity instance) {
        
        return instance.listView;
    }

    public static ExerciseListAdapter2 getAdapter(RecordSelectActivity instance) {
        return instance.adapter;
    }

    public static void refreshPagingState(RecordSelectActivity instance) {
        instance.updatePagingState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_record_select);

        if (recordManager == null) {
            recordManager = new DataHelperImpl();
        }
        initViews();
        // Runs after initViews because the loader thread's results are posted into listView and
        // adapter.
        loadRecordCount();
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
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.history_data_listview);
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        handlerText = (TextView) findViewById(R.id.tv_handler);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);

        handlerText.setVisibility(View.GONE);
        titleText.setText("骑行历史");
        backButton.setOnClickListener(this);

        adapter = new ExerciseListAdapter2(this);
        adapter.setItemListener(new RecordSelectListener(this));

        EmptyView emptyView = new EmptyView(this);
        emptyView.setVisibility(View.GONE);
        emptyView.setType(EmptyView.EmptyType.OTHER);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        emptyView.setMessage("你还没有骑行记录！");
        // 设置监听器
        listView.setXListViewListener(new RecordSelectRefreshListener(this));
    }

    private void loadRecordCount() {
        // -1 is passed for any manager that has no instance.
        long cyclingTag = -1;
        if (CyclingManager.getInstance() != null) {
            cyclingTag = CyclingManager.getInstance().getExerciseTag();
        }
        long teamTag = -1;
        if (TeamManager.getInstance() != null) {
            teamTag = TeamManager.getInstance().getExerciseTag();
        }
        /**
         * 先统计一下记录的总条数
         */
        totalRecordCount = recordManager.getExerciseInfoDelegate().removeExercises(cyclingTag,
                teamTag);
        // With a count of zero or less no thread starts, and the list shows the EmptyView with its
        // message.
        if (totalRecordCount > 0) {
            startLoadingThread();
        }
    }

    private void startLoadingThread() {
        LoadRecordsTask loadTask = new LoadRecordsTask(this);
        Thread task = new Thread(loadTask);
        // Each call starts a new plain thread, so this method runs off the UI thread and returns
        // at once.
        task.start();
    }

    private void postShowRecords(final ArrayList<UserExerciseInfo> records) {
        // Records built on the loader thread reach the views only through runOnUiThread, as
        // Android view updates must happen on the UI thread.
        runOnUiThread(new UpdateRecordListTask(this,records));
    }

    private void updatePagingState() {
        // With a total of 120: at 50 rows pageIndex becomes 1 and the offset 50, at 100 rows
        // pageIndex becomes 2 and the offset 100, and at 120 rows pull-load is turned off.
        if (totalRecordCount > adapter.getCount()) {
            pageIndex++;
            listView.setPullLoadEnable(true);
            // 50 records per page
            recordOffset = pageIndex * 50;
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    private void finishWithRecord(final UserExerciseInfo selectedRecord) {
        Intent data = new Intent();
        // The chosen record goes back under this key, and the calling activity must read it with
        // the same key.
        data.putExtra("TakePhotoWithRecordAcivity.select_record", selectedRecord);
        setResult(RESULT_OK, data);
        finish();
    }
}
