/*
 * Turns per-date totals read from storage into chart series. fillStatistics walks the last N days
 * (or N months for the year view) in date order. For each step it adds a label and a data point,
 * and it tracks the total, the maximum, the nonzero minimum, and the average on the same
 * statistics object. For week and month views it then blanks most labels so only periodic ones
 * show.
 */
package unnamed;

import com.norbenex.client.metadata.HistoryStatistics;
import com.norbenex.client.metadata.HistoryStatistics.ChartType;
import com.norbenex.client.metadata.HistoryStatistics.StatisticsType;

import java.util.Calendar;
import java.util.Map;

public class HistoryStatisticsFiller {

    /**
     * 填充类方法,将数据按照图标需要的格式填入
     *
     * @param days  表示统计的最近X天;
     * @param statistics 读取到的数据
     */
    public static void fillStatistics(int days, HistoryStatistics statistics) {
        // With null input nothing is filled.
        if (statistics == null) return;

        ChartType chartType = statistics.getChartType();
        StatisticsType calcType = statistics.getCalcType();

        // 正常填充数据
        fillDataItems(days, statistics, chartType, calcType);

        // 如果是显示周度或者月度， 隐藏掉默认显示的日期相关的label。
        if (calcType != StatisticsType.day) {
            hideLabels(statistics, calcType);
        }
    }

    /**
     * The calendar is first moved back by days units, then forward one unit per step, so the last
     * point is today, or this month for the year view. For example, with days = 7 on the 10th it
     * starts at the 3rd and emits the 4th through the 10th.
     */
    private static void fillDataItems(int days, HistoryStatistics statistics, ChartType chartType, StatisticsType calcType) {
        Calendar cal = Calendar.getInstance();
            if (calcType != StatisticsType.year) { // 按天计算
                cal.add(Calendar.DAY_OF_MONTH, days * -1);
            } else { // 按年统计时的计算方式;
                cal.add(Calendar.MONTH, days * -1);
            }

        Map<String, Double> tempResult = statistics.getTempResult();
        double totalValue = 0d;
        double maxValue = 0, minValue = 0;
        // Each step adds exactly one label and one data item, so both lists grow by days entries
        // in matching order.
        for (int i = 1; i <= days; i++) {
            if (calcType != StatisticsType.year) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
            } else { // 按年统计时
                cal.add(Calendar.MONTH, 1);
            }

            // The key pattern from getDateFormat must match the keys of the temp result map. A
            // mismatch leaves every point as a placeholder.
            String dateStr = DateUtils.format(cal.getTime(), getDateFormat(calcType));
            String labelStr = DateUtils.format(cal.getTime(), getLabelFormat(calcType, i, days));
            statistics.addLabelItem(labelStr);
            if (tempResult.containsKey(dateStr)) {
                double valTmp = convertValue(tempResult.get(dateStr), chartType);
                totalValue += valTmp;

                // Missing or zero values are stored as 0.0001 rather than 0. The totals still add
                // the real 0.
                if (valTmp == 0) {
                    statistics.addDataItem(0.0001d);
                } else {
                    statistics.addDataItem(valTmp);
                }

                // The minimum ignores zeros and uses 0 to mean "not set yet", so if every value is
                // zero or missing the minimum stays 0.
                if (valTmp!= 0d){
                    //刚添加最大最小值时，minValue是0
                    if (minValue == 0) {
                        minValue = valTmp;
                    } else {
                        if(minValue > valTmp)
                            minValue = valTmp;
                    }
                }
                // The maximum starts at 0, so it is 0 when no date has data.
                if (maxValue < valTmp){
                    maxValue = valTmp;
                }
            } else {
                statistics.addDataItem(0.0001d);
            }
        }
        statistics.setTotalValue(totalValue);
        statistics.setMaxValue(maxValue);
        statistics.setMinValue(minValue);
        // Speed averages the statistics' own total average speed over days instead of the summed
        // values. A days value of 0 gives NaN or an infinite average, because the division is on
        // doubles.
        if (chartType == ChartType.speed){
            statistics.setAvgValue(statistics.getTotalAvgSpeed() / days);
        } else{
            statistics.setAvgValue(totalValue / days);
        }
    }

    /**
     * Only speed is scaled: multiplying by 3.6 turns 10 m/s into 36 km/h. Distance and every other
     * type pass through unchanged.
     */
    private static double convertValue(double val, ChartType chartType) {
        if (chartType == ChartType.distance ){
            // 距离
            return val;
        }
        if (chartType == ChartType.speed) {
            // 均速, 换算为km/h
            return val * 3.6d;
        }
        return val;
    }

    private static void hideLabels(HistoryStatistics statistics, StatisticsType calcType){
        // A label is kept when its index is a multiple of the cycle (7, or 3 for the year view).
        // The final label is never blanked because the loop stops before it. With 30 labels and a
        // cycle of 7, indexes 0, 7, 14, 21, 28 and 29 keep their text.
        int itemsSize = statistics.getLabels().size();
        int circleSize = 7;
        if (calcType == StatisticsType.year) {
            circleSize = 3;
        }

        for (int i = 0; i < itemsSize - 1; i++) {
            if (i % circleSize != 0) {
                statistics.getLabels().set(i, "");
            }
        }
    }

    /**
     * Day, week and month views key by full date. The year view keys by year and month.
     */
    private static String getDateFormat(StatisticsType calcType) {
        String result = "";
            if (calcType != StatisticsType.year) {
                result = "yyyy-MM-dd";
            } else {
                result = "yyyy-MM";
            }

        return result;
    }

    /**
     * Day-based views show month and day on the first and last points and only the day number
     * elsewhere. The year view shows the month, with the year added on the first point only.
     */
    private static String getLabelFormat(StatisticsType calcType, int current, int totalCount) {
        String result = "d";
            if (calcType != StatisticsType.year) { // 按天计算
                if (current == 1 || current == totalCount) {
                    result = "MM月d日";
                }
            } else { // 按年统计时的计算方式;
                result = "M月";
                if (current == 1) {
                    result = "yyyy年M月";
                }
            }

        return result;
    }
}
