package unnamed;

import com.norbenex.client.business.settings.chart.LineAreaChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class LineAreaItemLabelFormatter implements IFormatterDoubleCallBack {
    final LineAreaChartView chart;

    public LineAreaItemLabelFormatter(LineAreaChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(value).toString();
    }
}
