/*
 * Handles marker taps by reading the role id from the marker's extra bundle and asking RoleMapView
 * to select that user; every tap is reported as handled.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.norbenex.client.map.view.RoleMapView;

public class RoleMarkerClickListener implements BaiduMap.OnMarkerClickListener{

    final RoleMapView mapView;
    public RoleMarkerClickListener(RoleMapView mapView){
        this.mapView = mapView;
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle= marker.getExtraInfo();
        if(bundle!=null){
            int roleId=bundle.getInt("id");
            // Bundle.getInt returns 0 for a missing key, so a marker without an id selects nobody.
            if(roleId!=0)
                RoleMapView.selectUser(mapView ,roleId);
        }
        return true;
    }
}
