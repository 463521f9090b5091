/*
 * Reacts to every touch on the map by logging it and asking the fragment, through its static
 * helper, to schedule the friend-track work.
 */
package unnamed;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.norbenex.client.business.team.TeamFragment;

public class MapTouchListener2 implements OnMapTouchListener {

	final TeamFragment fragment;
	
	public MapTouchListener2(TeamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouch(MotionEvent event) {
		Logger.info("TeamFragment", "map touch event.");
		TeamFragment.invokeScheduleFriendTrack(fragment);
	}
}
