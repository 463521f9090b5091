package unnamed;

import com.norbenex.client.business.settings.SetChartEntry;
import com.norbenex.client.business.settings.history.HistoryChartActivity;
import com.norbenex.client.business.settings.history.HistoryChartView;
import com.norbenex.client.metadata.HistoryStatistics;

/**
 * 在后台读取一张统计图表的数据(里程, 以及同一时间段的总时长), 读完后交给图表显示
 */
public class ChartLoadTask implements Runnable {
    final HistoryChartActivity activity;
    final SetChartEntry chartEntry;
    final HistoryChartView chartView;

    public ChartLoadTask(HistoryChartActivity activity, SetChartEntry chartEntry, HistoryChartView chartView) {
        this.activity = activity;
        this.chartEntry = chartEntry;
        this.chartView = chartView;
    }

    @Override
    public void run() {
        StatisticsDelegate delegate = HistoryChartActivity.getDataManager(activity).getStatisticsDelegate();
        HistoryStatistics statistics = delegate.queryStatistics(chartEntry.getNum(),
                chartEntry.getChartType(), chartEntry.getStatisticsType());
        if (statistics == null) {
            return;
        }
        HistoryStatisticsFiller.fillStatistics(chartEntry.getNum(), statistics);

        HistoryStatistics durations = delegate.queryStatistics(chartEntry.getNum(),
                HistoryStatistics.ChartType.duration, chartEntry.getStatisticsType());
        if (durations != null) {
            HistoryStatisticsFiller.fillStatistics(chartEntry.getNum(), durations);
            statistics.setTotalDuriation((float) durations.getTotalValue());
        }
        activity.runOnUiThread(activity.new ChartDataTask(statistics, chartEntry.getStatisticsType(), chartView));
    }
}
