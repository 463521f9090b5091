/*
 * Turns a chart label string into a whole-number label by parsing it as a double and formatting it
 * with "#0".
 */
package unnamed;

import com.norbenex.client.business.settings.BarChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class BarChartLabelFormatter implements IFormatterTextCallBack {
    final BarChartView chart;
    public BarChartLabelFormatter(BarChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        // Text that is not numeric throws NumberFormatException; "12.6" becomes "13".
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
