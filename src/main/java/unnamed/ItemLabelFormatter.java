package unnamed;

import com.norbenex.client.business.settings.chart.BarChartView;

import java.text.DecimalFormat;

import org.xclcharts.common.IFormatterDoubleCallBack;

public class ItemLabelFormatter implements IFormatterDoubleCallBack {
    final BarChartView chart;

    public ItemLabelFormatter(BarChartView chart) {
        this.chart = chart;
    }

    @Override
    public String doubleFormatter(Double value) {
        Logger.info(BarChartView.getLogTag(), "setItemLabelFormatter");
        String txtLabel = "";
        try {
            txtLabel = (String) BarChartView.getLabels(this.chart).get(BarChartView.getCurrentIndex(this.chart));
            BarChartView.nextIndex(this.chart);
            if (BarChartView.getCurrentIndex(this.chart) + 1 > BarChartView.getLabels(this.chart).size()) {
                BarChartView.setCurrentIndex(this.chart, 0);
            }
        } catch (Exception e) {
            DecimalFormat df = new DecimalFormat("###.##");
            txtLabel = df.format(value).toString();
        }
        return txtLabel;
    }
}
