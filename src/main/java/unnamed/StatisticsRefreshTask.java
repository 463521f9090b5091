/*
 * Redraws the statistics on the activity held by the loader that posted this task.
 */
package unnamed;

import com.norbenex.client.business.settings.history.HistoryDataActivity;

class StatisticsRefreshTask implements Runnable {
    final StatisticsLoadTask loader;

    StatisticsRefreshTask(StatisticsLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        HistoryDataActivity.refreshStatistics(loader.activity);
    }
}
