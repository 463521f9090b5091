/*
 * Labels each bar with the next category name, using an index held by the chart that the formatter
 * moves forward and wraps. If that lookup throws, the bar's numeric value is shown instead.
 */
package unnamed;

import com.norbenex.client.business.settings.BarChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class BarChartValueFormatter implements IFormatterDoubleCallBack {
    final BarChartView chart;
    public BarChartValueFormatter(final BarChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        Logger.info(BarChartView.getLogTag(), "setItemLabelFormatter");
        String txtLabel = "";
        try {
            txtLabel = (String) BarChartView.getCategories(this.chart).get(BarChartView.getIndex(this.chart));
            BarChartView.nextIndex(this.chart);
            // After the last category the shared index goes back to 0, so with 3 categories an
            // index of 3 resets to 0 and naming starts again.
            if (BarChartView.getIndex(this.chart) + 1 > BarChartView.getCategories(this.chart).size()) {
                BarChartView.setIndex(this.chart, 0);
            }
        } catch (Exception e) {
            // Runs when the category lookup throws, for example on an out-of-range index. It falls
            // back to at most two decimals, so 3.456 shows as "3.46".
            DecimalFormat df = new DecimalFormat("###.##");
            txtLabel = df.format(value).toString();
        }
        return txtLabel;
    }
}
