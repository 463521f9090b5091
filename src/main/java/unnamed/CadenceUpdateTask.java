package unnamed;

import android.util.Pair;

import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.settings.chart.CyclingSpeedCadenceView;
import com.norbenex.client.business.settings.chart.SpeedAndAltitudeChartView;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.LinkedList;
import java.util.List;

/**
 * 速度/踏频图表的数据填充: 横轴为里程(km), 纵轴为速度(km/h)和踏频(rpm)
 */
public class CadenceUpdateTask implements Runnable {
    final CyclingSpeedCadenceView view;
    final List<BaseCadenceParam> points;
    final CadenceExerciseInfo info;
    final BaseCadenceParam startPoint;
    final BaseCadenceParam endPoint;

    public CadenceUpdateTask(CyclingSpeedCadenceView view, List<BaseCadenceParam> points, CadenceExerciseInfo info,
                             BaseCadenceParam startPoint, BaseCadenceParam endPoint) {
        this.view = view;
        this.points = points;
        this.info = info;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void run() {
        SpeedAndAltitudeChartView chart = CyclingSpeedCadenceView.getChart(view);
        LinkedList<Pair<Double, Double>> speedData = new LinkedList<Pair<Double, Double>>();
        LinkedList<Pair<Double, Double>> cadenceData = new LinkedList<Pair<Double, Double>>();
        double maxSpeed = 0;
        double maxCadence = 0;
        double maxDistance = 0;
        for (BaseCadenceParam p : points) {
            if (p == null) {
                continue;
            }
            double distance = p.getMileage();
            speedData.add(new Pair<Double, Double>(distance, (double) p.getCurSpeed()));
            cadenceData.add(new Pair<Double, Double>(distance, (double) p.getCurCadence()));
            maxSpeed = Math.max(maxSpeed, p.getCurSpeed());
            maxCadence = Math.max(maxCadence, p.getCurCadence());
            maxDistance = Math.max(maxDistance, distance);
        }
        if (info != null) {
            maxCadence = Math.max(maxCadence, info.getMaxCadence());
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
        chart.setAltChartAxisMin(0);
        chart.setAltChartAxisMax(Math.ceil(maxCadence) + 1);
        chart.setAltChartAxisSteps(Math.max(1, (int) Math.ceil((maxCadence + 1) / 5)));
        chart.setSpeedData(speedData);
        chart.setAltData(cadenceData);
        chart.refreshCharts();
    }
}
