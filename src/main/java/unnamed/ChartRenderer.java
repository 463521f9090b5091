package unnamed;

import android.content.Context;

import com.norbenex.client.business.settings.chart.LineAreaChartView;
import com.norbenex.client.metadata.HistoryStatistics;

import java.util.LinkedList;

/**
 * 把统计数据填进统计页的面积图
 */
public class ChartRenderer {

    public static void render(Context context, LineAreaChartView chartView, HistoryStatistics statistics) {
        if (statistics == null || statistics.getLabels() == null || statistics.getDataSeries() == null
                || statistics.getDataSeries().isEmpty()) {
            return;
        }
        LinkedList<String> labels = new LinkedList<String>(statistics.getLabels());
        LinkedList<Double> values = new LinkedList<Double>(statistics.getDataSeries());

        double max = statistics.getMaxValue();
        for (Double v : values) {
            if (v != null && v > max) {
                max = v;
            }
        }
        double steps = max <= 0 ? 1 : Math.ceil(max / 4);
        chartView.setAxisMax(steps * 5);
        chartView.setAxisSteps(steps);
        chartView.setXTickLabelMargin(BitmapUtils.getInstance((android.app.Activity) context).dpToPx(10));
        chartView.setDotRadius(BitmapUtils.getInstance((android.app.Activity) context).dpToPx(2));
        chartView.setLineWidth((float) BitmapUtils.getInstance((android.app.Activity) context).dpToPx(1));
        chartView.setLabeles(labels);
        chartView.setDataSeries(values);
        chartView.refresh();
    }
}
