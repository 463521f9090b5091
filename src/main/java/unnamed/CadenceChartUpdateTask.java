package unnamed;

import android.util.Pair;

import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.settings.chart.NewSpeedCandenceView;
import com.norbenex.client.business.settings.chart.RecordChartView;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.LinkedList;
import java.util.List;

/**
 * 速度/踏频两张图表的数据填充: 横轴为里程(km)
 */
public class CadenceChartUpdateTask implements Runnable {
    final NewSpeedCandenceView view;
    final List<BaseCadenceParam> points;
    final CadenceExerciseInfo info;
    final BaseCadenceParam firstPoint;
    final BaseCadenceParam lastPoint;

    public CadenceChartUpdateTask(NewSpeedCandenceView view, List<BaseCadenceParam> points, CadenceExerciseInfo info,
                                  BaseCadenceParam firstPoint, BaseCadenceParam lastPoint) {
        this.view = view;
        this.points = points;
        this.info = info;
        this.firstPoint = firstPoint;
        this.lastPoint = lastPoint;
    }

    @Override
    public void run() {
        RecordChartView chart = NewSpeedCandenceView.getChartView(view);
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
        chart.setChartAxisMin(0);
        chart.setChartAxisMax(Math.ceil(maxSpeed) + 1);
        chart.setChartAxisSteps(Math.max(1, (int) Math.ceil((maxSpeed + 1) / 5)));
        chart.setEleChartAxisMin(0);
        chart.setEleChartAxisMax(Math.ceil(maxCadence) + 1);
        chart.setEleChartAxisSteps(Math.max(1, (int) Math.ceil((maxCadence + 1) / 5)));
        chart.setSpeedData(speedData);
        chart.setAltData(cadenceData);
        chart.refreshCharts();
    }
}
