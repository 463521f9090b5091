/*
 * Passes a finished map snapshot to the team history map fragment's static onSnapshotTaken with
 * the index fixed at construction, so the fragment can tell snapshots apart.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.business.settings.history.TeamHistoryDetailByMapFragment;

public class MapSnapshotCallback implements BaiduMap.SnapshotReadyCallback {

	final TeamHistoryDetailByMapFragment fragment;
	final int index;

	public MapSnapshotCallback(TeamHistoryDetailByMapFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onSnapshotReady(Bitmap snapshot) {
		TeamHistoryDetailByMapFragment.onSnapshotTaken(fragment, snapshot, index);
	}

}
