package unnamed;

import com.norbenex.client.business.settings.chart.SpeedChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class SpeedChartItemLabelFormatter implements IFormatterDoubleCallBack {
    final SpeedChartView chart;

    public SpeedChartItemLabelFormatter(SpeedChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(value).toString();
    }
}
