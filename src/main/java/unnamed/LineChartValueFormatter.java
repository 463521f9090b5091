/*
 * Formats line-chart point values with at most two decimals and no trailing zeros.
 */
package unnamed;

import com.norbenex.client.business.settings.LineChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class LineChartValueFormatter implements IFormatterDoubleCallBack {
    final LineChartView chart;
    public LineChartValueFormatter(LineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        // "###.##" turns 3.456 into "3.46" and 5.0 into "5".
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(value).toString();
    }
}
