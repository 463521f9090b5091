/*
 * Formats line-chart label text as a whole number by parsing it as a double and applying "#0", so
 * "3.5" gives "4".
 */
package unnamed;

import com.norbenex.client.business.settings.LineChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class LineChartLabelFormatter implements IFormatterTextCallBack {
    final LineChartView chart;
    public LineChartLabelFormatter(LineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        // Throws NumberFormatException for text that is not numeric.
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
