package unnamed;

import com.norbenex.client.business.settings.chart.SpeedAndAltitudeChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterTextCallBack;

public class EleAxisLabelFormatter implements IFormatterTextCallBack {
    final SpeedAndAltitudeChartView chart;

    public EleAxisLabelFormatter(SpeedAndAltitudeChartView chart) {
        this.chart = chart;
    }

    @Override
    public String textFormatter(String value) {
        Double tmp = Double.parseDouble(value);
        return new DecimalFormat("#0").format(tmp).toString();
    }
}
