/*
 * Shows one selected cycling route: the route comes from the "select_route" intent extra, and the
 * activity finishes at once if it is missing. Otherwise it places a map view in the layout, fills
 * a description line and draws the saved track file as an overlay. Static accessors give the
 * handler and callback helpers, which each receive this activity, access to the track loader, the
 * stored geocoded address and the reverse-geocode lookup. Tapping the button shows a loading state
 * and passes an export callback to the map view. onDestroy clears the overlays and releases the
 * loader.
 */
package com.norbenex.client.business.cyclingline;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.GeoCodeAddrInfo;
import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.io.File;

import unnamed.CoordinateUtils;
import unnamed.CyclingShowHandler;
import unnamed.ExportCallback;
import unnamed.GeoCodeCallback;
import unnamed.GeoCoder;
import unnamed.MapViewFactory;
import unnamed.StringUtils;
import unnamed.TrackOverlayLoadCallback;
import unnamed.TrackOverlayLoader;

public class CyclingShowActivity extends BaseActivity implements View.OnClickListener{
    
    private LinearLayout mapContainer = null;
    private Button exportButton = null;
    private BaseAbstractMapView mapView = null;
    private TextView despText = null;
    
    private SelectExeRouteInfo route = null;
    private TrackOverlayLoader trackOverlay = null;
    
    /**
     * Created with the activity itself, so messages it handles can reach this instance's state.
     */
    private Handler handler = new CyclingShowHandler(this);
    
    private GeoCodeAddrInfo address = null;
    
	public static void setAddress(CyclingShowActivity activity, GeoCodeAddrInfo address) {
		activity.address = address;
	}
    
	public static GeoCodeAddrInfo getAddress(CyclingShowActivity activity) {
		return activity.address;
	}
    
	public static TrackOverlayLoader getTrackOverlay(CyclingShowActivity activity) {
		return activity.trackOverlay;
	}
    
	public static void queryAddress(CyclingShowActivity activity, LatLngData latLng) {
		activity.queryAddress(latLng);
	}
    
	public CyclingShowActivity() {
		// Boolean.FALSE unboxes to false, so the print never runs.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyclingline_detail);
		
		route = (SelectExeRouteInfo)getIntent().getSerializableExtra("select_route");
		if(route == null){
		    // When the route is missing, initViews and loadTrack are skipped, so mapView and
		    // trackOverlay stay null; onDestroy checks both for null.
		    finish();;
		}
		else{
		    initViews();
		    loadTrack();
		}
	}
	
	private void initViews(){
        TextView titleEditText = (TextView)findViewById(R.id.secondary_page_title_text);
        titleEditText.setText(R.string.select_route_title);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        
        mapContainer = (LinearLayout)findViewById(R.id.map_group_id);
        // The map view comes from the shared factory and is added to the container in code rather
        // than declared in the layout.
        mapView = MapViewFactory.getInstance().createMapView(this);
        mapContainer.addView(mapView);
        
        despText = (TextView)findViewById(R.id.cycling_desp_id);
        exportButton = (Button)findViewById(R.id.export_gpx_btn_id);
        exportButton.setOnClickListener(this);
        exportButton.setText(R.string.next);
        
        fillDescription();
    }
	
	private void fillDescription(){
	    if(route != null){
	        ExerciseRoute routeInfo = route.getRouteInfo();
	        if(routeInfo != null){
	            // The distance is formatted with at most two decimals and suffixed with "km"
	            // before it is put into the format string.
	            String distance = StringUtils.formatNumber(routeInfo.getDistance(), "###.##")+"km";
	            // The format string takes, in order, the route name, start point, end point,
	            // distance and descriptions, each text value passed through nullToEmpty.
	            String despFormat = String.format(getString(R.string.cycling_desp_format)
	                    , StringUtils.nullToEmpty(routeInfo.getRouteName())
	                    , StringUtils.nullToEmpty(routeInfo.getStartPoint())
	                    , StringUtils.nullToEmpty(routeInfo.getEndPoint())
	                    , distance
	                    , StringUtils.nullToEmpty(routeInfo.getDescriptions()));
	            despText.setText(despFormat);
	        }
	    }
	}
	
	public void onDestroy() {
        super.onDestroy();
        // Null checks are needed because onCreate may have finished before any views or the loader
        // were set up.
        if (mapView != null) {
        	mapView.clearOverlays();
        }
        if( trackOverlay != null){
            trackOverlay.release();
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.export_gpx_btn_id:
		    //导出
		    exportGpx();
		    break;
		}
	}
	
	private void exportGpx(){
	    if(mapView != null){
	        // The loading state is shown before the callback is handed over; with no map view,
	        // nothing happens.
	        showLoading();
            mapView.setExportCallback(new ExportCallback(this));
	    }
	}
	
	private void loadTrack() {
        // A track is loaded only when the path is non-empty and the file exists; otherwise
        // trackOverlay stays null and getTrackOverlay returns null.
        if( !TextUtils.isEmpty(route.getTrackPath()) ){
            File file = new File(route.getTrackPath());
            if(file.exists()){
                trackOverlay = new TrackOverlayLoader(this, mapView, route.getTrackPath());
                trackOverlay.setCoordinateType(CoordinateUtils.DEFAULT_TYPE);
                // The listener is attached before load() so that it is in place when loading
                // finishes.
                trackOverlay.setOnLoadListener(new TrackOverlayLoadCallback(this));
                trackOverlay.load();
            }
        }
    }
	
	private void queryAddress(LatLngData latLng){
	    // No lookup is made for a null point, or when the factory gives no geocoder for this map
	    // view.
	    if(latLng != null){
	        GeoCoder geoCoder = MapViewFactory.getInstance().getGeoCoder(mapView);
	        if(geoCoder != null){
	            geoCoder.reverseGeoCode(latLng, new GeoCodeCallback(this));
	        }
	    }
	}
}
