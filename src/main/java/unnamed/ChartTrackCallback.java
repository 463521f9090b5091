/*
 * Receives a batch of track points and, when the batch has points, replaces the fragment's item
 * list with it and redraws the chart.
 */
package unnamed;

import com.norbenex.client.business.sport.SaveRecordByChartFragment;
import com.norbenex.client.metadata.TrackPoint;

import java.util.List;

public class ChartTrackCallback implements TrackPointListener {
    final SaveRecordByChartFragment fragment;

    public ChartTrackCallback(SaveRecordByChartFragment saverecordbychartfragment) {
        fragment = saverecordbychartfragment;
    }

    public void onTrackPoints(List<TrackPoint> list) {
        // A null or empty batch is ignored, so the chart keeps showing its previous points.
        if ((list == null || list.isEmpty()) == false) {
            fragment.items.clear();
            fragment.items.addAll(list);
            SaveRecordByChartFragment.refreshChart(fragment);
        }
    }
}
