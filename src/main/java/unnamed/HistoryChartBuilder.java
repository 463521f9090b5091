/*
 * Configures two chart views from exercise data. fillLineChart copies a HistoryStatistics series
 * into a history line chart, styles it, and sets the axis from the rounded maximum. fillSpeedChart
 * samples at most 24 track points into distance labels and speed values, makes sure the supplied
 * maximum speed appears in the line, thins the labels to about six, and sizes the axis in six
 * equal steps. Both methods cast the context to Activity for dp conversion, so callers must pass
 * an Activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.HistoryLineChartView;
import com.norbenex.client.business.settings.LineChartView;
import com.norbenex.client.metadata.HistoryStatistics;
import com.norbenex.client.metadata.TrackPoint;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class HistoryChartBuilder {
    private static final String logTag = HistoryChartBuilder.class.getSimpleName();
    /**
     * Cap on sampled points in the speed chart, also used to pick the sampling stride;
     * targetLabelCount is the number of visible labels aimed for.
     */
    private static int maxLabels = 24;
    private static int targetLabelCount = 6;

    public static void fillLineChart(Context context, HistoryLineChartView chartView,
                                     HistoryStatistics statistics) {
        // Nothing is set when there are no labels or no data values; the view is left as it was.
        if (statistics == null || statistics.getLabels() == null || statistics.getLabels().isEmpty()) {
            return;
        }
        if (statistics == null || statistics.getDataSeries() == null || statistics.getDataSeries().isEmpty()) {
            return;
        }

        LinkedList<String> labels = new LinkedList<String>();
        LinkedList<Double> values = new LinkedList<Double>();
        labels.addAll(statistics.getLabels());
        values.addAll(statistics.getDataSeries());
        // The extra blank label gives the chart one more category than values.
        labels.add("");

        chartView.setChartType(statistics.getChartType());

        chartView.setMaxValue(statistics.getMaxValue());
        chartView.setMinValue(statistics.getMinValue());

        chartView.hideCategoryTicks();
        chartView.hideDataTicks();

        chartView.setCategoryTickLabelMargin(BitmapUtils.getInstance((android.app.Activity) context).dpToPx(25));
        chartView.setDotRadius(BitmapUtils.getInstance((android.app.Activity) context).dpToPx(2));
        chartView.setLineWidth((float) BitmapUtils.getInstance((android.app.Activity) context).dpToPx(1));

        chartView.hideDataAxisLine();
        chartView.hideCategoryAxisLine();
        chartView.hideDataAxisLabels();

        chartView.setDotInnerColor(context.getResources().getColor(R.color.skin_color));
        chartView.setTitleColor(Color.WHITE);
        chartView.setLineColor(Color.WHITE);

        chartView.setLabelVisible(true);
        chartView.setDataLabelColor(Color.WHITE);
        chartView.setCategoryLabelColor(Color.BLACK);

        chartView.setCategoryAxisColor(context.getResources().getColor(R.color.skin_color));
        chartView.setGridColor(Color.WHITE);

        chartView.setCategories(labels);
        chartView.setValues(values);

        // auto set max
        int m = new BigDecimal(statistics.getMaxValue()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // The axis top is maxValue rounded half up, split into five steps: a maximum of 12.4 gives
        // 12 with steps of 2.4.
        chartView.setAxisMax3((double) m);
        chartView.setAxisSteps3(m / 5.0);
        chartView.updateData();
    }

    public static void fillSpeedChart(Context context, LineChartView chartView,
                                      List<TrackPoint> data, float totalDistance,
                                      float maxSpeed, double baseDistance) {
        LinkedList<String> labels = new LinkedList<String>();
        LinkedList<Double> values = new LinkedList<Double>();
        double tmpMax = Double.valueOf(maxSpeed);

        // The series always starts at speed 0 with a blank label, and that is all it holds when
        // data is null or empty.
        values.add(0.0);
        labels.add("");

        int size = data == null ? 0 : data.size();
        if (size != 0) {
            // Stride through the points: 1 for up to 24 points, otherwise size / 24, so 100 points
            // give a stride of 4 and samples at 4, 8, ..., 96.
            int index = size <= maxLabels ? 1 : size / maxLabels;

            // skip first value
            Object[] tmps = data.toArray();

            // read rest
            double innerMax = 0.0f;
            TrackPoint rp;
            int i = index;
            String distanceStr = null;
            while (i < tmps.length) {
                rp = (TrackPoint) tmps[i];
                distanceStr = String.format("%.2f", rp.getDistance());
                labels.add(distanceStr);

                double speed = Double.valueOf(rp.getSpeed());
                values.add(speed);

                if (speed > innerMax) {
                    innerMax = speed;
                }

                i += index;

                // log no more than 24 location
                if (labels.size() - 1 >= maxLabels) {
                    // Stops once 24 samples are in, the first label being the blank start.
                    break;
                }
                // Also stops early once a sample's two-decimal distance equals the total distance.
                if (distanceStr.equals(String.format("%.2f", totalDistance))) {
                    break;
                }
            }

            // last value
            rp = (TrackPoint) tmps[tmps.length - 1];
            // Unless the last label already shows the total distance, or the total is 0, the last
            // sampled entry is overwritten, not appended, with the total distance and the final
            // point's speed, where a speed of 0 is plotted as 1.
            distanceStr = String.format("%.2f", totalDistance);
            if (!labels.getLast().equals(distanceStr) && totalDistance != 0) {
                labels.set(labels.size() - 1, distanceStr);

                double speed = Double.valueOf(rp.getSpeed() != 0.0f ? rp.getSpeed() : 1.0f);
                if (innerMax < speed) {
                    innerMax = speed;
                }
                values.set(values.size() - 1, speed);
            }

            // When no plotted value reaches maxSpeed it is injected: at the sample just before the
            // first label beyond baseDistance, relabelled with baseDistance; at value 2 (or 1 if
            // only two values exist) when even the first sample is beyond it; or at the last value
            // when none is.
            if (tmpMax > innerMax) {
                int sectionIndex = -1;
                for (int n = 1; n < labels.size(); n++) {
                    String s = labels.get(n);
                    if (Double.valueOf(s) > baseDistance) {
                        sectionIndex = n - 1;
                        break;
                    }
                }
                if (sectionIndex == -1) {
                    values.set(values.size() - 1, tmpMax);
                } else if (sectionIndex == 0) {
                    if (values.size() > 2) {
                        values.set(2, tmpMax);
                    } else {
                        values.set(1, tmpMax);
                    }
                } else {
                    labels.set(sectionIndex, String.format("%.2f", baseDistance));
                    values.set(sectionIndex, tmpMax);
                }
            }

            size = labels.size();
            index = labels.size() - 1;
            int padIndex = -1;
            int skipIndex = -1;
            // Short series are padded with blank labels up to six: five labels get one more.
            if (size <= targetLabelCount) {
                padIndex = targetLabelCount - size;
                for (; padIndex > 0; padIndex--) {
                    labels.add("");
                }
            } else {
                // Otherwise a stride is chosen so about six labels stay: 12 samples give 6*12/24 =
                // 3 and a stride of 12/3 = 4, while exactly 6 samples, or 24 and more, use 24/6 =
                // 4.
                if (index < maxLabels) {
                    if (index > targetLabelCount) {
                        double tmp = Integer.valueOf(targetLabelCount * index / maxLabels).doubleValue();
                        skipIndex = Double.valueOf(index / tmp).intValue();
                    } else {
                        skipIndex = maxLabels / targetLabelCount;
                    }
                } else {
                    skipIndex = maxLabels / targetLabelCount;
                }
            }

            // blank out labels between every skipIndex-th one
            if (skipIndex != -1) {
                // Label 1 is always kept; from label 2 on only multiples of skipIndex keep their
                // text, so a stride of 4 over 12 samples keeps labels 1, 4, 8 and 12.
                for (int m = 2; m < size; m++) {
                    if (m % skipIndex != 0) {
                        labels.set(m, "");
                    }
                }
            }
        }

        // A trailing blank category closes the axis in every case.
        labels.add("");
        chartView.showGridLines();
        chartView.hideCategoryTickMarks();
        chartView.hideDataTickMarks();

        chartView.setCategoryTickLabelMargin(BitmapUtils.getInstance((android.app.Activity) context).dpToPx(10));
        chartView.setDotRadius(BitmapUtils.getInstance((android.app.Activity) context).dpToPx(2));
        chartView.setLineWidth((float) BitmapUtils.getInstance((android.app.Activity) context).dpToPx(1));

        chartView.hideDataAxisLine();
        chartView.hideCategoryAxisLine();

        chartView.setTickMarkColor(context.getResources().getColor(R.color.skin_color));
        chartView.setSecondaryColor(Color.WHITE);
        chartView.setLineColor(Color.WHITE);

        chartView.setDataLabelColor(Color.WHITE);
        chartView.setCategoryLabelColor(Color.WHITE);

        chartView.setCategoryAxisColor(context.getResources().getColor(R.color.skin_color));
        chartView.setHorizontalLineColor(Color.WHITE);
        chartView.setTitle("速度(km/h)");

        chartView.setCategories(labels);
        chartView.setValues(values);

        // auto set max
        int m = new BigDecimal(tmpMax).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Rounding half up can fall below maxSpeed (23.2 gives 23), so the ceiling is taken then;
        // the result is never below maxSpeed.
        int max = Double.valueOf(m) < tmpMax ? (int) Math.ceil(tmpMax) : m;

        max = max == 0 ? 1 : max;
        // The axis top is the smallest multiple of 6 at or above the maximum, with 0 treated as 1:
        // 24 gives steps of 4 up to 24, and 25 gives steps of 5 up to 30.
        int step = (int) Math.ceil(max / 6.0);
        chartView.setAxisMax4(6.0 * step);
        chartView.setAxisSteps4((double) step);

        chartView.refreshChart();
    }
}
