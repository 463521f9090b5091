/*
 * Lets the user view a recorded track, read from the file named by the "source_path" extra, and
 * pick a stretch of it with a range slider. An empty path closes the screen. Otherwise initViews
 * builds the map, a RoutePlanController overlay and the slider, and loadTrack hands the path to
 * TrackPointUtils with a TrackPointLoadListener. The public static accessors give outside listener
 * classes read and write access to the slider bounds, endpoints and addresses, and reach
 * processTrackPoints, the ratio lookup and the reverse-geocode calls. processTrackPoints samples
 * the loaded points, draws them and keeps the point farthest from the start.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.SeekBarPressure;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.EndGeoCodeListener;
import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.RangeSliderListener;
import unnamed.RouteMarkerRunnable;
import unnamed.RoutePlanController;
import unnamed.RouteSaveHandler;
import unnamed.StartGeoCodeListener;
import unnamed.TrackPointLoadListener;
import unnamed.TrackPointUtils;

public class CyclingLineEditActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout mMapGroup = null;
    
    private Button mExportBtn = null;
    
    private RoleMapView mRoleMapView = null;
    
    private RoutePlanController trackOverlay;
    
    private TextView mDespView = null;
    
    //路线文件路径
    private String mFilePath = null;
    
    private SeekBarPressure mSeekBarPressure = null;
    
    //0-100轨迹点
    private List<LatLng> mLevelsPoint = null;
    
    //截取段的开始索引
    private double mSliderStart = 0.0;
    
    //截取断的结束索引
    private double mSliderEnd = 100;
    
    private LatLng mStartPoint = null;
    
    private LatLng mEndPoint = null;
    
    private String mStartAddr = null;
    
    private String mEndAddr = null;
    
    /**
     * Holds the sampled point lying farthest in straight-line distance from the track's first
     * point. When no sampled point lies farther than the last point, it holds the last point.
     * getFarthestPoint exposes it.
     */
    private LatLng mMiddlePoint = null;
    
    /**
     * Besides being exposed through getHandler, it carries the marker runnable that
     * processTrackPoints posts with a 200 ms delay.
     */
    private Handler mHandler = new RouteSaveHandler(this);
    
    // 以下静态方法供回调类访问本页面
    public static double getSliderStart(CyclingLineEditActivity activity) {
        return activity.mSliderStart;
    }
    
    public static void setSliderStart(CyclingLineEditActivity activity, double start) {
        activity.mSliderStart = start;
    }
    
    public static double getSliderEnd(CyclingLineEditActivity activity) {
        return activity.mSliderEnd;
    }
    
    public static void setSliderEnd(CyclingLineEditActivity activity, double end) {
        activity.mSliderEnd = end;
    }
    
    public static LatLng getTrackPointAt(CyclingLineEditActivity activity, double ratio) {
        return activity.getPointAtRatio(ratio);
    }
    
    public static LatLng getStartLocation(CyclingLineEditActivity activity) {
        return activity.mStartPoint;
    }
    
    public static void setStartLocation(CyclingLineEditActivity activity, LatLng point) {
        activity.mStartPoint = point;
    }
    
    public static LatLng getEndLocation(CyclingLineEditActivity activity) {
        return activity.mEndPoint;
    }
    
    public static void setEndLocation(CyclingLineEditActivity activity, LatLng point) {
        activity.mEndPoint = point;
    }
    
    public static String getStartAddress(CyclingLineEditActivity activity) {
        return activity.mStartAddr;
    }
    
    public static void setStartAddress(CyclingLineEditActivity activity, String addr) {
        activity.mStartAddr = addr;
    }
    
    public static String getEndAddress(CyclingLineEditActivity activity) {
        return activity.mEndAddr;
    }
    
    public static void setEndAddress(CyclingLineEditActivity activity, String addr) {
        activity.mEndAddr = addr;
    }
    
    public static TextView getDescriptionView(CyclingLineEditActivity activity) {
        return activity.mDespView;
    }
    
    public static Handler getHandler(CyclingLineEditActivity activity) {
        return activity.mHandler;
    }
    
    public static RoleMapView getMapView(CyclingLineEditActivity activity) {
        return activity.mRoleMapView;
    }
    
    public static RoutePlanController getTrackOverlay(CyclingLineEditActivity activity) {
        return activity.trackOverlay;
    }
    
    public static LatLng getFarthestPoint(CyclingLineEditActivity activity) {
        return activity.mMiddlePoint;
    }
    
    public static void reverseGeocodeStart(CyclingLineEditActivity activity, LatLng latlng) {
        activity.reverseGeocodeStart(latlng);
    }
    
    public static void reverseGeocodeEnd(CyclingLineEditActivity activity, LatLng latlng) {
        activity.reverseGeocodeEnd(latlng);
    }
    
    public static void loadTrackPoints(CyclingLineEditActivity activity, List<TrackPoint> points) {
        activity.processTrackPoints(points);
    }
    
    public static void showToast(CyclingLineEditActivity activity, String message) {
        activity.showToast(message);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclingline_edit);
        mFilePath = getIntent().getStringExtra("source_path");
        if (TextUtils.isEmpty(mFilePath)) {
            finish();
        } else {
            initViews();
            loadTrack();
        }
    }

    private void initViews(){
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.export_line_label);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        mMapGroup = (LinearLayout) findViewById(R.id.map_group_id);
        mRoleMapView = LocationHelper.getOrCreateInstance().createMapView(this, false);
        mRoleMapView.showZoomControls(false);
        mMapGroup.addView(mRoleMapView);
        
        // The overlay wraps the inner map view of mRoleMapView, so it must be created after the
        // map view above. processTrackPoints draws the line through it.
        trackOverlay = new RoutePlanController(this, mRoleMapView.getMapView());
        //设置轨迹颜色
        trackOverlay.setColor(MapUtils.colorDarkGreen);
        mDespView = (TextView) findViewById(R.id.cycling_desp_id);
        mExportBtn = (Button) findViewById(R.id.export_gpx_btn_id);
        mExportBtn.setOnClickListener(this);
        mSeekBarPressure = (SeekBarPressure) findViewById(R.id.seekbar_pressure_id);
        // RangeSliderListener is given this activity, so it can reach the static accessors.
        mSeekBarPressure.setOnSeekBarChangeListener(new RangeSliderListener(this));
    }
    
    /**
     * Maps a ratio onto the sampled list by truncating size times ratio to an index. With 200
     * sampled points, 0.25 gives index 50, while 1.0 gives 200 and returns null, as any negative
     * ratio does. An empty or not-yet-loaded list also returns null, so callers must handle null.
     */
    private LatLng getPointAtRatio(double ratio){
        LatLng ret = null;
        if (mLevelsPoint == null || mLevelsPoint.isEmpty()) {
            return ret;
        }
        
        int index = (int) (mLevelsPoint.size()*ratio); 
        if (index < 0 || index >= mLevelsPoint.size()) {
            return ret;
        }
        
        ret = mLevelsPoint.get(index);
        return ret;
    }
    
    /**
     * Each lookup creates its own GeoCoder and is answered through StartGeoCodeListener.
     * reverseGeocodeEnd mirrors this with EndGeoCodeListener, so the results for the two ends go
     * to separate listener classes.
     */
    private void reverseGeocodeStart(final LatLng latlng){
        GeoCoder coder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latlng);
        coder.reverseGeoCode(option);
        coder.setOnGetGeoCodeResultListener(new StartGeoCodeListener(this));
    }
    
    private void reverseGeocodeEnd(final LatLng latlng){
        GeoCoder coder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(latlng);
        coder.reverseGeoCode(option);
        coder.setOnGetGeoCodeResultListener(new EndGeoCodeListener(this));
    }
    
    public void onDestroy() {
        super.onDestroy();
        if (mRoleMapView != null) {
            mRoleMapView.destroy();
        }
        // Both are null-checked because an empty path finishes onCreate before initViews creates
        // them.
        if (trackOverlay != null) {
            trackOverlay.release();
        }
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.export_gpx_btn_id:
                exportGpx();
                break;
        }
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            // Back finishes the activity, and the event is still passed to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void exportGpx(){
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4096 with RESULT_OK closes this screen. All results still reach the
        // superclass.
        if(requestCode == 4096 && resultCode == RESULT_OK) {
            
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void loadTrack(){
        // Nothing in this class dismisses the dialog shown here.
        showProgressDialog();
        TrackPointUtils.loadTrackPoints(mFilePath, new TrackPointLoadListener(this));
    }
    
    private void processTrackPoints(List<TrackPoint> points){
        // Null or empty input returns before mLevelsPoint is touched, so any earlier sampled list
        // survives. Any other input clears the list first.
        if (points == null || points.isEmpty()) {
            return;
        }
        if (mLevelsPoint == null) {
            mLevelsPoint = new ArrayList<LatLng>();
        }
        mLevelsPoint.clear();
        // With fewer than ten points, no line is drawn. The middle point at index (size-1)/2 (2
        // for five points, 1 for four) is marked and centred instead. mLevelsPoint stays empty, so
        // ratio lookups return null.
        if (points.size() < 10) {
            //画点
            TrackPoint point = points.get((points.size()-1)/2);
            LatLng latlng = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
            mRoleMapView.setStartPoint(latlng);
            mRoleMapView.moveTo(latlng);
            return;
        }
        TrackPoint point = points.get(0);
        LatLng startPoint = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
        point = points.get(points.size()-1);
        LatLng endPoint = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
        // Seeded with the end point, so it is non-null even when no sampled point lies farther
        // from the start than the end does.
        mMiddlePoint = endPoint;
        
        //用来获取中间位置的最大距离
        float maxDistance = MapUtils.haversineDistance(startPoint.latitude, startPoint.longitude, endPoint.latitude, endPoint.longitude);
        int step = MapUtils.distanceToLevel(points.size());
        List<LatLng> pointList = new ArrayList<LatLng>(1000);
        for (int i = 0; i < points.size(); i++) {
            point = points.get(i);
            LatLng latlng = MapUtils.convertFromGps(point.getLatitude(), point.getLongitude());
            pointList.add(latlng);
            //按照范围画路线
            mLevelsPoint.add(latlng);
            // Points are drawn in batches of 1000, and the buffer is emptied after each, so no
            // drawRoute call in the loop gets more than 1000 points.
            if(pointList.size() >= 1000) {
                trackOverlay.drawRoute(pointList);
                pointList.clear();
            }
            // Each sampled point is measured against the first point. A point replaces
            // mMiddlePoint only if it is farther than the best so far, which starts at the end
            // point's distance.
            float dis = MapUtils.haversineDistance(startPoint.latitude, startPoint.longitude, latlng.latitude, latlng.longitude);
            if (dis > maxDistance) {
                mMiddlePoint = latlng;
                maxDistance = dis;
            }
            // This adds to the loop's own i++, so each pass advances by step plus one; with step 2
            // the loop visits indices 0, 3, 6 and so on. The last point is sampled only when that
            // stride lands on it, while setToPoint uses it regardless.
            i += step;
        }
        // Draws whatever remains in the last partial batch. The list is empty when the final batch
        // was flushed inside the loop.
        trackOverlay.drawRoute(pointList);
        trackOverlay.setFromPoint(startPoint);
        trackOverlay.setToPoint(endPoint);
        // The start-marker work is posted 200 ms later on mHandler rather than run immediately,
        // with this activity and the start point passed to the runnable.
        mHandler.postDelayed(new RouteMarkerRunnable(this, startPoint), 200);
    }
}
