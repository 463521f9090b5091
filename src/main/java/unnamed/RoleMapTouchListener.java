/*
 * Forwards each touch on the Baidu map to the callback obtained from the RoleMapView through its
 * static accessor, and drops the event when no callback is set.
 */
package unnamed;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.norbenex.client.map.view.RoleMapView;

public class RoleMapTouchListener implements BaiduMap.OnMapTouchListener{

    final RoleMapView mapView;
    public RoleMapTouchListener(RoleMapView mapView){
        this.mapView = mapView;
    }

    @Override
    public void onTouch(MotionEvent event) {
        if(RoleMapView.getCallback(mapView)!=null)
            RoleMapView.getCallback(mapView).onTouch(event);
    }
}
