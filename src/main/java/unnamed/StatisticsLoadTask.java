/*
 * Queries history statistics with the activity's chart setting (number, chart type, statistics
 * type), stores the result on the activity, completes it with HistoryStatisticsFiller, and then
 * posts a StatisticsRefreshTask to the UI thread.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.metadata.HistoryStatistics;

public class StatisticsLoadTask implements Runnable {
    final HistoryDataActivity activity;

    public StatisticsLoadTask(HistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HistoryStatistics statics =
                HistoryDataActivity.getRecordManager(activity).getStatisticsDelegate().queryStatistics(
                        HistoryDataActivity.getChartSetting(activity).getNum(),
                        HistoryDataActivity.getChartSetting(activity).getChartType(),
                        HistoryDataActivity.getChartSetting(activity).getStatisticsType()
                );
        HistoryDataActivity.setStatistics(activity, statics);
        // The filler reads the statistics back from the activity, so setStatistics must come
        // first.
        HistoryStatisticsFiller.fillStatistics(
                HistoryDataActivity.getChartSetting(activity).getNum(),
                HistoryDataActivity.getStatistics(activity)
        );
        // runOnUiThread makes the refresh run on the UI thread whichever thread runs this task.
        activity.runOnUiThread(new StatisticsRefreshTask(this));
    }
}
