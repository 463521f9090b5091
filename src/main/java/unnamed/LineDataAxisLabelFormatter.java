package unnamed;

import com.norbenex.client.business.settings.chart.LineChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class LineDataAxisLabelFormatter implements IFormatterTextCallBack {
    final LineChartView chart;

    public LineDataAxisLabelFormatter(LineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
