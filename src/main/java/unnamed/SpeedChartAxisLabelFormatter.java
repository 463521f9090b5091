package unnamed;

import com.norbenex.client.business.settings.chart.SpeedChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class SpeedChartAxisLabelFormatter implements IFormatterTextCallBack {
    final SpeedChartView chart;

    public SpeedChartAxisLabelFormatter(SpeedChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
