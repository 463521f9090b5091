/*
 * Shows a selected route on a Baidu map with a text summary, and on the next button takes a
 * snapshot of the map while a progress dialog is shown. The route arrives as a SelectExeRouteInfo
 * under "select_route", and the activity finishes at once if it is missing. initTrack draws the
 * route's track file through RouteTrackPresenter only when the path is non-empty and the file
 * exists. Static accessors give code outside the class the handler, the track layer, the stored
 * address component and reverse geocoding. onDestroy destroys the map view and clears the track
 * layer.
 */
package com.norbenex.client.business.exercise;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.map.view.RoleMapView;

import java.io.File;

import unnamed.CyclingShowGeoCoderListener;
import unnamed.CyclingShowHandler;
import unnamed.CyclingShowPermissionCallback;
import unnamed.CyclingShowSnapshotCallback;
import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.RouteTrackPresenter;
import unnamed.StringUtils;

public class CyclingShowActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mapContainer = null;
    private Button exportButton = null;
    private RoleMapView mapView = null;
    private TextView despText = null;
    private SelectExeRouteInfo route = null;
    private RouteTrackPresenter trackLayer = null;
    
    /**
     * Created when the activity is constructed and bound to this instance, so it exists before
     * onCreate runs.
     */
    private Handler handler = new CyclingShowHandler(this);
    private ReverseGeoCodeResult.AddressComponent addressComponent = null;
    
    
    public static Handler getHandler(CyclingShowActivity activity) {
        return activity.handler;
    }
    
    public static RouteTrackPresenter getTrackLayer(CyclingShowActivity activity) {
        return activity.trackLayer;
    }
    
    /**
     * Stores the address and returns the same value it was given.
     */
    public static ReverseGeoCodeResult.AddressComponent setAddressComponent(CyclingShowActivity activity,
            ReverseGeoCodeResult.AddressComponent address) {
        activity.addressComponent = address;
        return address;
    }
    
    public static ReverseGeoCodeResult.AddressComponent getAddressComponent(CyclingShowActivity activity) {
        return activity.addressComponent;
    }
    
    public static void reverseGeocode(CyclingShowActivity activity, LatLng latLng) {
        activity.reverseGeocode(latLng);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclingline_detail);
        route = (SelectExeRouteInfo) getIntent().getSerializableExtra("select_route");
        // Without a route, initViews and initTrack are skipped, so mapView and trackLayer stay
        // null; the null checks in onDestroy and exportGpx cover that case.
        if (route == null) { //some error occur
            this.finish();
        } else {
            initViews();
            initTrack();
        }
    }
    
    private void initViews(){
        ((TextView)findViewById(R.id.secondary_page_title_text)).setText(R.string.select_route_title);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        mapContainer = (LinearLayout) findViewById(R.id.map_group_id);
        // The map view is created in code with GPS hidden and then placed into the layout's
        // container.
        mapView = LocationHelper.getOrCreateInstance().createMapView(this, false);
        mapView.setGpsVisible(false);
        mapContainer.addView(mapView);
        despText = (TextView) findViewById(R.id.cycling_desp_id);
        exportButton = (Button) findViewById(R.id.export_gpx_btn_id);
        exportButton.setOnClickListener(this);
        exportButton.setText(R.string.next);
        showRouteDescription();
    }

    
    private void showRouteDescription(){
        if(route != null) {
            ExerciseRoute routeDetail = route.getRouteInfo();
            if (routeDetail != null) {
                // The distance goes through a two-decimal pattern with "km" appended. The
                // arguments must follow the placeholder order of cycling_desp_format: name, start,
                // end, distance, description.
                String distance = StringUtils.formatNumber(routeDetail.getDistance(), "###.##") +"km";
                String desp = String.format(getString(R.string.cycling_desp_format),
                        StringUtils.nullToEmpty(routeDetail.getRouteName()),
                        StringUtils.nullToEmpty(routeDetail.getStartPoint()),
                        StringUtils.nullToEmpty(routeDetail.getEndPoint()),
                        distance,
                        StringUtils.nullToEmpty(routeDetail.getDescriptions()));
                despText.setText(desp);
            }
        }
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (mapView != null) {
            mapView.destroy();
        }
        
        if (this.trackLayer != null) {
            trackLayer.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.export_gpx_btn_id:
            exportGpx();
            break;
        case R.id.secondary_page_title_back:
            this.finish();
            break;
        }
    }
    
    
    private void exportGpx(){
        if (mapView != null) {
            // The progress dialog is shown before the snapshot is requested, because the result
            // arrives later through the snapshot callback.
            this.showProgressDialog();
            mapView.baiduMap.snapshot(new CyclingShowSnapshotCallback(this));
        }
    }

    private void initTrack(){       
        // The track layer is built only for an existing file, so trackLayer stays null for a
        // missing or empty path.
        if (!TextUtils.isEmpty(route.getTrackPath()) && (new File(route.getTrackPath()).exists())) {
            this.trackLayer = new RouteTrackPresenter(this, mapView, route.getTrackPath());
            trackLayer.selectPoint(MapUtils.colorDarkGreen);
            trackLayer.setListener(new CyclingShowPermissionCallback(this));
            trackLayer.load();
        }
    }

    
    private void reverseGeocode(LatLng locLatlng){
        if (locLatlng != null) {
            // A new GeoCoder is made for each call, and a null position is ignored.
            GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(locLatlng));
            geoCoder.setOnGetGeoCodeResultListener(new CyclingShowGeoCoderListener(this));
        }
    }
    
}
