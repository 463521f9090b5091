package unnamed;

import com.norbenex.client.business.settings.chart.SpeedAndAltitudeChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class SpeedItemLabelFormatter implements IFormatterDoubleCallBack {
    final SpeedAndAltitudeChartView chart;

    public SpeedItemLabelFormatter(SpeedAndAltitudeChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(value).toString();
    }
}
