package unnamed;

import com.norbenex.client.business.settings.chart.LineAreaChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class LineAreaDataAxisLabelFormatter implements IFormatterTextCallBack {
    final LineAreaChartView chart;

    public LineAreaDataAxisLabelFormatter(LineAreaChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
