/*
 * Shows a watch cycling record in up to two tabbed pages: details always, and a cadence chart only
 * when the record's average cadence is above 0. The record is a required intent extra, and the
 * activity finishes without it. Sharing shows a progress dialog and posts a delayed message to a
 * handler built from this activity. Static accessors let code holding the activity read the
 * record, fragments and share helper, store the helper and close the dialog.
 */
package com.norbenex.client.business.settings.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.history.view.CyclingDetailFragment;
import com.norbenex.client.business.settings.history.view.NewCyclingChartFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;
import com.norbenex.client.metadata.UserExerciseInfo;

import unnamed.NewCycloWatchDetailHandler;
import unnamed.ShareViewHelper;
import unnamed.ExceptionDialogHelper;
import unnamed.Analytics;
import unnamed.TabPagerAdapter;

/**
 * 
 * @TyeCodeName NewCycloWatchCyclingDetailActivity
 * @Description 骑行记录详情Activity.
 */
public class NewCycloWatchCyclingDetailActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 日志输出TAG
     */
    private static final String TAG = NewCycloWatchCyclingDetailActivity.class.getSimpleName();

    /**
     * 列表Fragment
     */
    private CyclingDetailFragment detailFragment = null;

    /**
     * 图表Fragment.
     */
    private NewCyclingChartFragment chartFragment = null;

    /**
     * 分享按钮Menu.
     */
    private ImageView menuButton;
    /**
     * 返回
     */
    private LinearLayout backButton;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 骑行实体
     */
    private UserExerciseInfo exerciseInfo;
    /**
     * Pager
     */
    private CustomerViewPager viewPager;
    /**
     * Tab页
     */
    private PagerSlidingTabStrip tabStrip;
    /**
     * Pager适配器
     */
    private TabPagerAdapter pagerAdapter;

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
     * 异步消息处理.
     */
    private Handler handler = new NewCycloWatchDetailHandler(this);

    public NewCycloWatchCyclingDetailActivity() {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取骑行实体
     * 
     * @return 骑行实体
     */
    public static UserExerciseInfo getExerciseInfo(final NewCycloWatchCyclingDetailActivity activity) {
        // Null only when onCreate found no record and finished the activity.
        return activity.exerciseInfo;
    }

    /**
     * 获取图表Fragment.
     * 
     * @return 图表Fragment.
     */
    public static NewCyclingChartFragment getChartFragment(final NewCycloWatchCyclingDetailActivity activity) {
        // Null when the record's average cadence is 0 or less, since the chart fragment is then
        // never created; callers must check.
        return activity.chartFragment;
    }

    /**
     * @return the detailFragment
     */
    public static CyclingDetailFragment getDetailFragment(NewCycloWatchCyclingDetailActivity activity) {
        return activity.detailFragment;
    }

    /**
     * 获取分享View操作接口.
     * 
     * @return 分享View操作接口.
     */
    public static ShareViewHelper getShareHelper(final NewCycloWatchCyclingDetailActivity activity) {
        return activity.shareHelper;
    }

    /**
     * 设置分享View操作接口.
     */
    public static ShareViewHelper setShareHelper(final NewCycloWatchCyclingDetailActivity activity, final ShareViewHelper shareHelper) {
        // Returns the helper it stores, so assignment and use can share one expression.
        activity.shareHelper = shareHelper;
        return shareHelper;
    }

    /**
     * 关闭进度条.
     */
    public static void dismissProgressDialog(final NewCycloWatchCyclingDetailActivity activity) {
        // Closes the dialog that share opened; a dialog that is not showing is left alone.
        activity.dismissProgress();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android rejects window features requested after content is set.
        super.onCreate(savedInstanceState);
        // 显示布局
        setContentView(R.layout.activity_cycling_record_detail);
        // 获取骑行实体
        exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("intent_cycling");
        // A missing record finishes the activity before analytics, views or pager are set up.
        if (exerciseInfo == null) {
            finish();
        } else {
            // The view event is logged only when a record is present.
            Analytics.onEvent(this, "View_WD22");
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
            // initViews must precede setupPager, which uses the viewPager and tabStrip fields that
            // initViews looks up.
            initViews();
            setupPager();
            // 如果记录是异常退出，弹出提示窗口.
            if (exerciseInfo.getExceptionFlag() == 2) {
                // 骑行记录是异常退出的时显示提示;
                ExceptionDialogHelper.show(this);
            }

        }
    }

    @Override
    public void onClick(final View view) {
        // Only the back and share ids are handled; other views fall to default.
        switch (view.getId()) {
            // 后退按钮
            case R.id.back_btn_id:
                // 返回
                onBackPressed();
                break;
                // 分享按钮
            case R.id.title_menu_btn:
                // 开始分享
                share();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }

    /**
     * 初始化页面View.
     */
    private void initViews() {
        viewPager = (CustomerViewPager) findViewById(R.id.ranking_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        titleText = (TextView) findViewById(R.id.title_view_id);
        backButton = (LinearLayout) findViewById(R.id.back_btn_id);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.cycling_title);

        menuButton = (ImageView) findViewById(R.id.title_menu_btn);
        menuButton.setImageResource(R.drawable.title_icon_share);
        // Visibility is set here and then overridden by shareFlag, so with the flag false the
        // button ends up INVISIBLE.
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
        if (shareFlag) {
            menuButton.setVisibility(View.VISIBLE);
        } else {
            menuButton.setVisibility(View.INVISIBLE);
        }
        // The dialog is only built here and shown later by showProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dealing_tip));
    }

    /**
     * 设置Pager.
     */
    private void setupPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // The details page and the optional chart page share one Bundle holding the record and the
        // raw cadence extra, which may be null.
        Bundle argument = new Bundle();
        argument.putSerializable("intent_cycling", exerciseInfo);
        argument.putSerializable("intent_cadence", getIntent().getSerializableExtra("intent_cadence"));
        detailFragment = new CyclingDetailFragment();
        detailFragment.setArguments(argument);
        pagerAdapter.addFragment(detailFragment, getString(R.string.cycling_record_label));
        // With avgCadence 0 there is a single details page and chartFragment stays null; a value
        // such as 75 adds the chart as page 1.
        if(exerciseInfo.getAvgCadence()>0){
            chartFragment = new NewCyclingChartFragment();
            chartFragment.setArguments(argument);
            pagerAdapter.addFragment(chartFragment, getString(R.string.cycling_chart_label));
        }

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
        // The offscreen limit equals the page count, 1 or 2, so every created page is kept alive.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setCanTouchScroll(false);

    }

    /**
     * 显示进度条.
     */
    private void showProgress() {
        try {
            // The isShowing check stops a second show; any exception is swallowed, leaving no
            // dialog and no error.
            if (null != progressDialog && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 关闭进度条.
     */
    private void dismissProgress() {
        try {
            // Dismisses only a showing dialog and swallows any exception in the same way.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 分享.
     */
    private void share() {
        showProgress();
        // No readiness check is made here: message what=0 is always posted after 3000 ms, even
        // when chartFragment is null.
        handler.sendEmptyMessageDelayed(0, 3 * 1000L);

    }

}
