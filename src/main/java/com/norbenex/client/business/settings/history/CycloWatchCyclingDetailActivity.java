/*
 * Shows one watch cycling record: the record arrives as a serialized intent extra and is bound to
 * a record view. When a cadence summary with an existing detail file is found, the cadence and
 * torque chart container is shown and the file is handed to a loader. The summary comes from the
 * intent if present; otherwise it is looked up in the record store by the record's tag. Sharing
 * calls showProgressDialog and posts a delayed message to a handler built from this activity.
 * Static accessors let code holding the activity reach the chart, base-info view, share helper and
 * cadence data.
 */
package com.norbenex.client.business.settings.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.settings.chart.CyclingSpeedCadenceView;
import com.norbenex.client.business.settings.history.view.CyclingDetailRecordView;
import com.norbenex.client.common.xml.model.BaseCadenceParam;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.util.List;

import unnamed.CadenceLoadCallback;
import unnamed.CadenceLoader;
import unnamed.CadenceRecordManager;
import unnamed.CyclingTextUtils;
import unnamed.Analytics;
import unnamed.CycloWatchDetailHandler;
import unnamed.ShareViewHelper;

/**
 * 
 * @TyeCodeName CycloWatchCyclingDetailActivity
 * @Description 骑行记录详情Activity.
 */
@Deprecated
public class CycloWatchCyclingDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 日志输出TAG
     */
    private static final String TAG = CycloWatchCyclingDetailActivity.class.getSimpleName();

    /**
     * 基本信息View
     */
    private LinearLayout baseInfoView;

    /**
     * 骑行数据View
     */
    private CyclingDetailRecordView recordView;
    /**
     * 返回
     */
    private LinearLayout backButton;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 分享按钮.
     */
    private TextView shareButton;
    /**
     * 骑行记录实体
     */
    private UserExerciseInfo exerciseInfo;
    /**
     * 分享View操作接口.
     */
    private ShareViewHelper shareHelper = null;
    
    /**
     * 分享按钮是否显示.
     */
    private boolean shareFlag = true;
    /**
     * 进度窗.
     */
    private ProgressDialog progressDialog;
    /**
     * 踏频、扭矩曲线图.
     */
    private CyclingSpeedCadenceView cadenceChart;
    /**
     * 踏频、扭矩曲线图的父容器.
     */
    private LinearLayout cadenceLayout;
    /**
     * 踏频、扭矩数据.
     */
    private List<BaseCadenceParam> cadenceParams = null;
    /**
     * 骑行踏频基本信息.
     */
    private CadenceExerciseInfo cadenceInfo = null;
    /**
     * 异步消息处理.
     */
    private Handler handler = new CycloWatchDetailHandler(this);

    public CycloWatchCyclingDetailActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only makes the
        // constructor refer to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取分享View操作接口.
     */
    public static ShareViewHelper getShareHelper(final CycloWatchCyclingDetailActivity activity) {
        // Returns null until a helper is stored through setShareHelper, because nothing in this
        // class creates one.
        return activity.shareHelper;
    }

    /**
     * 设置分享View操作接口.
     */
    public static ShareViewHelper setShareHelper(final CycloWatchCyclingDetailActivity activity, final ShareViewHelper shareHelper) {
        // Returns the helper it stores, so a caller can assign and use it in one expression.
        activity.shareHelper = shareHelper;
        return shareHelper;
    }

    /**
     * 设置踏频、扭矩数据.
     */
    public static List<BaseCadenceParam> setCadenceParams(final CycloWatchCyclingDetailActivity activity, final List<BaseCadenceParam> cadenceParams) {
        // cadenceParams stays null until this setter runs, so getCadenceParams returns null before
        // any cadence data has been stored.
        activity.cadenceParams = cadenceParams;
        return cadenceParams;
    }

    /**
     * 获取基本信息View.
     */
    public static LinearLayout getBaseInfoView(final CycloWatchCyclingDetailActivity activity) {
        return activity.baseInfoView;
    }

    /**
     * 获取踏频、扭矩曲线图.
     */
    public static CyclingSpeedCadenceView getCadenceChart(final CycloWatchCyclingDetailActivity activity) {
        return activity.cadenceChart;
    }

    /**
     * 获取踏频、扭矩数据.
     */
    public static List<BaseCadenceParam> getCadenceParams(final CycloWatchCyclingDetailActivity activity) {
        return activity.cadenceParams;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android rejects window features requested after content has been set.
        super.onCreate(savedInstanceState);
        // 显示布局
        setContentView(R.layout.activity_cyclowatch_cycling_record_detail);
        // 获取骑行实体
        exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("intent_cycling");
        // 获取踏频基本信息，不为空说明是踏频数据。
        cadenceInfo = (CadenceExerciseInfo) getIntent().getSerializableExtra("intent_cadence");
        // Without the record, nothing is initialised and the activity closes, even if a cadence
        // extra was supplied.
        if (exerciseInfo == null) {
            finish();
        } else {

            /**
             * <p>
             * <b>设置分享按钮是否显示</b>
             * </p>
             * <p>
             * true : 显示<br />
             * false: 不显示<br />
             * </p>
             */
            shareFlag = getIntent().getBooleanExtra("intent_share_flag", shareFlag);
            Analytics.onEvent(this, "View_WD22");
            // initViews must run before bind and showCadenceChart, since both use views it looks
            // up; calling them first would dereference null fields.
            initViews();
            recordView.bind(exerciseInfo);
            // 显示踏频曲线.
            showCadenceChart();

        }
    }

    @Override
    public void onClick(final View view) {
        // Only the back button and the share button are routed here; any other id falls through to
        // default and does nothing.
        switch (view.getId()) {
            // 后退按钮
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            case R.id.secondary_page_title_btn_right:
                // 截图，分享
                startShare();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化页面View.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        baseInfoView = (LinearLayout) findViewById(R.id.baseinfo_view_id);
        recordView = (CyclingDetailRecordView) findViewById(R.id.cycling_data_view_id);
        backButton.setOnClickListener(this);
        // The generic cycling title is set first and kept when CyclingTextUtils returns a null or
        // empty title.
        titleText.setText(R.string.cycling_title);
        String title = CyclingTextUtils.getTitle(exerciseInfo, this);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        shareButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        shareButton.setText(R.string.share_label);
        shareButton.setOnClickListener(this);
        // shareFlag is true when the intent has no share extra; hiding uses INVISIBLE, so the
        // button still takes its space in the title bar.
        if (shareFlag) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
        // The dialog is only built and given its message here; nothing in this method shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dealing_tip));
        cadenceChart = (CyclingSpeedCadenceView) findViewById(R.id.cadence_chart);
        cadenceLayout = (LinearLayout) findViewById(R.id.cadence_layout_id);
    }
    



    /**
     * 启动分享.
     */
    private void startShare() {
        // 进度窗显示.
        showProgressDialog();
        // Message what=0 reaches the handler after 3 * 1000L = 3000 ms while the progress dialog
        // stays up; the work done for it lives in the handler class.
        handler.sendEmptyMessageDelayed(0, 3 * 1000L);

    }

    /**
     * 显示踏频曲线图.
     */
    private void showCadenceChart() {
        // A tag of 0 or less skips the whole method, leaving the cadence layout with whatever
        // visibility the layout file gives it.
        if (exerciseInfo != null && exerciseInfo.getTag() > 0) {
            if (cadenceInfo == null) {
                // The record store is opened and queried by tag only when the intent carried no
                // cadence summary; the query result may still be null.
                cadenceInfo = new CadenceRecordManager().open().queryByTag(exerciseInfo.getTag());
            }
            // 踏频基本信息为空或文件路径为空，平均踏频为0，不显示踏频曲线图.
            if (cadenceInfo == null || cadenceInfo.getSumCadence() == 0 || TextUtils.isEmpty(cadenceInfo.getDetailFilePath())) {
                // A null summary, a cadence sum of 0 or an empty detail path each hide the
                // container with GONE, so it takes no space.
                cadenceLayout.setVisibility(View.GONE);
            } else {
                File file = new File(cadenceInfo.getDetailFilePath());
                // A non-empty path is still checked on disk; a missing file hides the chart in the
                // same way as missing data.
                if (file.exists()) {
                    cadenceLayout.setVisibility(View.VISIBLE);
                    // 解析存储的文件，得到踏频数据.
                    parseCadenceFile(cadenceInfo.getDetailFilePath(), cadenceInfo);
                } else {
                    cadenceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 解析存储的文件，得到踏频数据.
     */
    private void parseCadenceFile(final String filePath, final CadenceExerciseInfo cadenceInfo) {
        // Parsing is delegated to CadenceLoader with a callback built from this activity and the
        // summary; this method stores nothing itself.
        CadenceLoader.load(filePath, new CadenceLoadCallback(this, cadenceInfo));
    }

}
