/*
 * Builds the value label for a history line chart from the chart's current type. Distance and
 * speed get up to two decimals. Duration goes through StringUtils.formatDuration.
 */
package unnamed;

import com.norbenex.client.business.settings.HistoryLineChartView;
import com.norbenex.client.metadata.HistoryStatistics.ChartType;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class HistoryLineChartValueFormatter implements IFormatterDoubleCallBack {
    final HistoryLineChartView chart;
    public HistoryLineChartValueFormatter(final HistoryLineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        String txtLabel = "";
        // The type is read from the chart on every call, so switching the chart type changes later
        // labels without rebuilding the formatter.
        if (HistoryLineChartView.getChartType(this.chart) == ChartType.distance
                || HistoryLineChartView.getChartType(this.chart) == ChartType.speed) {
            DecimalFormat df = new DecimalFormat("###.##");
            txtLabel = df.format(value).toString();
        } else if (HistoryLineChartView.getChartType(this.chart) == ChartType.duration) {
            txtLabel = StringUtils.formatDuration(value.floatValue());
        }
        // Any other chart type gets an empty label.
        return txtLabel;
    }
}
