package unnamed;

import com.norbenex.client.business.settings.chart.LineChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class LineItemLabelFormatter implements IFormatterDoubleCallBack {
    final LineChartView chart;

    public LineItemLabelFormatter(LineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(value).toString();
    }
}
