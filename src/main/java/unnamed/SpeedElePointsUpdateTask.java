package unnamed;

import com.norbenex.client.business.settings.chart.NewSpeedEleView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

/**
 * 速度/海拔两张图表的数据填充, 带区间点、起点和终点
 */
public class SpeedElePointsUpdateTask implements Runnable {
    final NewSpeedEleView view;
    final List<TrackPoint> points;
    final UserExerciseInfo info;
    final TrackPoint intervalPoint;
    final TrackPoint firstPoint;
    final TrackPoint lastPoint;

    public SpeedElePointsUpdateTask(NewSpeedEleView view, List<TrackPoint> points, UserExerciseInfo info,
                                    TrackPoint intervalPoint, TrackPoint firstPoint, TrackPoint lastPoint) {
        this.view = view;
        this.points = points;
        this.info = info;
        this.intervalPoint = intervalPoint;
        this.firstPoint = firstPoint;
        this.lastPoint = lastPoint;
    }

    @Override
    public void run() {
        SpeedEleUpdateTask.fill(NewSpeedEleView.getChartView(view), points, info);
    }
}
