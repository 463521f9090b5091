package unnamed;

import com.norbenex.client.business.settings.chart.CyclingSpeedEleView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

/**
 * 速度/海拔图表的数据填充, 带最高点、最低点和最大坡度点
 */
public class EleWithPointsUpdateTask implements Runnable {
    final CyclingSpeedEleView view;
    final List<TrackPoint> points;
    final UserExerciseInfo info;
    final TrackPoint highestPoint;
    final TrackPoint lowestPoint;
    final TrackPoint biggestGradientPoint;

    public EleWithPointsUpdateTask(CyclingSpeedEleView view, List<TrackPoint> points, UserExerciseInfo info,
                                   TrackPoint highestPoint, TrackPoint lowestPoint, TrackPoint biggestGradientPoint) {
        this.view = view;
        this.points = points;
        this.info = info;
        this.highestPoint = highestPoint;
        this.lowestPoint = lowestPoint;
        this.biggestGradientPoint = biggestGradientPoint;
    }

    @Override
    public void run() {
        EleUpdateTask.fill(CyclingSpeedEleView.getChart(view), points, info);
    }
}
