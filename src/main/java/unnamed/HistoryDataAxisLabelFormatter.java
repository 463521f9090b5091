package unnamed;

import com.norbenex.client.business.settings.chart.HistoryLineChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class HistoryDataAxisLabelFormatter implements IFormatterTextCallBack {
    final HistoryLineChartView chart;

    public HistoryDataAxisLabelFormatter(HistoryLineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
