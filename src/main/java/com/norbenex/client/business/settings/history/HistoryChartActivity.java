/*
 * Shows week, month and year history charts on one screen and can share them as a single image.
 * The data type comes from an integer intent extra. Each of the three chart views then gets its
 * own new thread running a ChartLoadTask. ChartDataTask is the runnable that pushes loaded
 * statistics into a chart view. The data helper and the data type are exposed through static
 * accessors to code that holds the activity.
 */
package com.norbenex.client.business.settings.history;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.SetChartEntry;
import com.norbenex.client.metadata.HistoryStatistics;

import unnamed.BackClickListener;
import unnamed.ShareClickListener;
import unnamed.ChartLoadTask;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.ShareViewHelper;
import unnamed.ShareHelper;

public class HistoryChartActivity extends Activity {
    // 图表操作服务
    private RequestSender dataManager;
    // 周统计图表
    private HistoryChartView weekChart;
    // 月统计图表
    private HistoryChartView monthChart;
    // 年统计图表
    private HistoryChartView yearChart;
    // 图表组
    private LinearLayout chartGroup;

    // 分享View操作接口
    private ShareViewHelper shareHelper = null;

    // 统计数据类型
    private HistoryStatistics.DataType dataType = HistoryStatistics.DataType.sport;

    public HistoryChartActivity() {
        // Boolean.FALSE unboxes to false, so this print never runs; it only keeps a reference to
        // Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // 分享图表数据
    public static void requestShare(final HistoryChartActivity activity) {
        // Lets code that only holds the activity start the private share flow.
        activity.shareChart();
    }

    // 获取统计数据类型
    public static HistoryStatistics.DataType getDataType(final HistoryChartActivity activity) {
        return activity.dataType;
    }

    // 获取图表操作服务
    public static RequestSender getDataManager(final HistoryChartActivity activity) {
        return activity.dataManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_total_history_chart);
        // initViews runs before loadCharts because the loaders are given the chart view fields it
        // fills in.
        initViews();

        // The helper is created once per activity instance before any chart loads, and it is
        // reachable through getDataManager.
        if (dataManager == null) {
            dataManager = new DataHelperImpl();
        }

        // A missing extra yields -1 and so sport; 0 maps to cycling, 1 to run and 2 to cyclowatch.
        // Any other value, such as 5, matches no branch and leaves the field at its initial sport.
        int typeValue = getIntent().getIntExtra("HistoryChartActivity.datatype", -1);
        if (typeValue == -1) {
            dataType = HistoryStatistics.DataType.sport;
        } else if (typeValue == 0) {
            dataType = HistoryStatistics.DataType.cycling;
        } else if (typeValue == 1) {
            dataType = HistoryStatistics.DataType.run;
        } else if (typeValue == 2) {
            dataType = HistoryStatistics.DataType.cyclowatch;
        }
        loadCharts();
    }

    /**
     * 初始化图表View.
     */
    private void initViews() {
        chartGroup = (LinearLayout) findViewById(R.id.char_group_id);
        weekChart = (HistoryChartView) findViewById(R.id.week_chart_view);
        monthChart = (HistoryChartView) findViewById(R.id.month_chart_view);
        yearChart = (HistoryChartView) findViewById(R.id.year_chart_view);

        TextView title = (TextView) findViewById(R.id.title_view_id);
        title.setText(getString(R.string.chart_data));
        findViewById(R.id.back_btn_id).setOnClickListener(new BackClickListener(this));

        TextView btnView = (TextView) findViewById(R.id.title_btn_right);
        btnView.setVisibility(View.VISIBLE);
        btnView.setText(R.string.share);
        btnView.setOnClickListener(new ShareClickListener(this));

    }

    /**
     * 分享图表数据.
     */
    private void shareChart() {
        // The share helper is created on the first share and reused afterwards.
        if (shareHelper == null) {
            shareHelper = new ShareViewHelper(this);
        }
        // The image is built from chartGroup, so all three charts go into one picture; a null or
        // empty path means nothing is shared and no message is shown.
        String imagePath = shareHelper.buildShareImage(chartGroup, null);
        if (!TextUtils.isEmpty(imagePath)) {
            ShareHelper.share(this, imagePath, getString(R.string.recommend_to_friend));
        }
    }

    /**
     * 加载统计图表.
     */
    private void loadCharts() {
        // The week chart is fed the day distance entry, the month chart the month entry and the
        // year chart the year entry; the three loads run on separate threads in no fixed order.
        loadChart(weekChart, SetChartEntry.getDayDistanceChartEntry());
        loadChart(monthChart, SetChartEntry.getMonthDistanceChartEntry());
        loadChart(yearChart, SetChartEntry.getYearDistanceChartEntry());
    }

    /**
     * 加载统计图表.
     */
    private void loadChart(final HistoryChartView chartView, final SetChartEntry chartEntry) {
        // 异步加载图表
        new Thread(new ChartLoadTask(this, chartEntry, chartView)).start();
    }

    /**
     * 图表数据异步加载完后，设置图表数据任务.
     */
    public class ChartDataTask implements Runnable {
        // 统计结果实体
        private HistoryStatistics statistics;
        // 统计类型
        private HistoryStatistics.StatisticsType statisticsType;
        /**
         * The chart view that receives the statistics when run executes.
         */
        private HistoryChartView chartView;

        /**
         * Only stores its arguments; the class is non-static, so every instance also keeps a
         * reference to the enclosing activity.
         */
        public ChartDataTask(final HistoryStatistics statistics, final HistoryStatistics.StatisticsType type, final HistoryChartView chartView) {
            this.statistics = statistics;
            this.statisticsType = type;
            this.chartView = chartView;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            // All of the work happens here, so the caller of run decides the thread; Android
            // requires view updates to run on the UI thread.
            chartView.setStatistics(statistics, statisticsType);
        }
    }
}
