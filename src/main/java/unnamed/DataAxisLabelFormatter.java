package unnamed;

import com.norbenex.client.business.settings.chart.BarChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class DataAxisLabelFormatter implements IFormatterTextCallBack {
    final BarChartView chart;

    public DataAxisLabelFormatter(BarChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
