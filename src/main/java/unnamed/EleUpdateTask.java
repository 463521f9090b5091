package unnamed;

import android.util.Pair;

import com.norbenex.client.business.settings.chart.CyclingSpeedEleView;
import com.norbenex.client.business.settings.chart.SpeedAndAltitudeChartView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 速度/海拔图表的数据填充: 横轴为里程(km), 纵轴为速度(km/h)和海拔(m)
 */
public class EleUpdateTask implements Runnable {
    final CyclingSpeedEleView view;
    final List<TrackPoint> points;
    final UserExerciseInfo info;

    public EleUpdateTask(CyclingSpeedEleView view, List<TrackPoint> points, UserExerciseInfo info) {
        this.view = view;
        this.points = points;
        this.info = info;
    }

    @Override
    public void run() {
        fill(CyclingSpeedEleView.getChart(view), points, info);
    }

    static void fill(SpeedAndAltitudeChartView chart, List<TrackPoint> points, UserExerciseInfo info) {
        LinkedList<Pair<Double, Double>> speedData = new LinkedList<Pair<Double, Double>>();
        LinkedList<Pair<Double, Double>> altData = new LinkedList<Pair<Double, Double>>();
        double maxSpeed = 0;
        double maxAlt = 0;
        double minAlt = 0;
        double maxDistance = 0;
        boolean first = true;
        for (TrackPoint p : points) {
            if (p == null) {
                continue;
            }
            double distance = p.getDistance();
            speedData.add(new Pair<Double, Double>(distance, (double) p.getSpeed()));
            altData.add(new Pair<Double, Double>(distance, p.getElevation()));
            maxSpeed = Math.max(maxSpeed, p.getSpeed());
            if (first) {
                maxAlt = p.getElevation();
                minAlt = p.getElevation();
                first = false;
            } else {
                maxAlt = Math.max(maxAlt, p.getElevation());
                minAlt = Math.min(minAlt, p.getElevation());
            }
            maxDistance = Math.max(maxDistance, distance);
        }
        if (info != null) {
            maxSpeed = Math.max(maxSpeed, info.getMaxSpeed());
            maxDistance = Math.max(maxDistance, info.getDistance());
        }
        LinkedList<String> labels = new LinkedList<String>();
        labels.add("0");
        labels.add(String.format("%.2f", maxDistance));
        chart.setChartLabels(labels);
        chart.setCategoryAxisMin(0);
        chart.setCategoryAxisMax(maxDistance);
        chart.setSpeedChartAxisMin(0);
        chart.setSpeedChartAxisMax(Math.ceil(maxSpeed) + 1);
        chart.setSpeedChartAxisSteps(Math.max(1, (int) Math.ceil((maxSpeed + 1) / 5)));
        chart.setAltChartAxisMin(Math.floor(minAlt));
        chart.setAltChartAxisMax(Math.ceil(maxAlt) + 1);
        chart.setAltChartAxisSteps(Math.max(1, (int) Math.ceil((maxAlt - minAlt + 1) / 5)));
        chart.setSpeedData(speedData);
        chart.setAltData(altData);
        chart.refreshCharts();
    }
}
