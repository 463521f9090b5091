package unnamed;

import android.view.View;

import com.norbenex.client.business.settings.history.HistoryChartActivity;

/**
 * 统计图表页面的分享按钮
 */
public class ShareClickListener implements View.OnClickListener {
    final HistoryChartActivity activity;

    public ShareClickListener(HistoryChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HistoryChartActivity.requestShare(activity);
    }
}
