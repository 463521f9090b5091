/*
 * Callback pair for sport statistics snapshots and for single track points.
 */
package unnamed;

import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.TrackPoint;

/**
 * 运动数据的回调接口
 */
public interface SportDataListener {

    public void onSportStatic(SportStatic ss);

    public void onTrackPoint(TrackPoint point);
}
