/*
 * Formats history chart axis labels as whole numbers by parsing the text as a double and applying
 * "#0", so "7.4" gives "7".
 */
package unnamed;

import com.norbenex.client.business.settings.HistoryLineChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class HistoryLineChartLabelFormatter implements IFormatterTextCallBack{
    final HistoryLineChartView chart;
    public HistoryLineChartLabelFormatter(final HistoryLineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        // Throws NumberFormatException when the label is not numeric.
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
