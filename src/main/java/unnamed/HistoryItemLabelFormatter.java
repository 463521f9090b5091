package unnamed;

import com.norbenex.client.business.settings.chart.HistoryLineChartView;
import com.norbenex.client.metadata.HistoryStatistics.ChartType;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class HistoryItemLabelFormatter implements IFormatterDoubleCallBack {
    final HistoryLineChartView chart;

    public HistoryItemLabelFormatter(HistoryLineChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        String txtLabel = "";
        if (HistoryLineChartView.getChartType(this.chart) == ChartType.duration) {
            txtLabel = StringUtils.formatDuration(value.floatValue());
        } else {
            DecimalFormat df = new DecimalFormat("###.##");
            txtLabel = df.format(value).toString();
        }
        return txtLabel;
    }
}
