/*
 * Shows one saved cycling route on a map with a text summary, and offers to export it. onCreate
 * needs both a RoutePlanningInfo under "intent_data" and a non-empty "source_path", and it closes
 * the screen before building any view if either is missing. With both present, initViews creates
 * the map and the description, then startExportTask hands the same map view and file path to a
 * RouteTrackPresenter, which loads the track. The export button shows a progress dialog and starts
 * a RouteFileCheckThread bound to this activity. The public static accessors let outside classes
 * reach the private path, route data, handler and toast.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.RoutePlanningInfo;

import unnamed.CyclingLineDetailCallback;
import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.RouteExportHandler;
import unnamed.RouteFileCheckThread;
import unnamed.RouteTrackPresenter;
import unnamed.StringUtils;

public class CyclingLineDetailShow extends BaseActivity implements View.OnClickListener{
    private LinearLayout mMapGroup = null;
    
    private Button mExportBtn = null;
    
    private RoleMapView mRoleMapView = null;
    
    private TextView mDespView = null;
    
    //要导出的路线
    private RoutePlanningInfo mInfo = null;
    
    //路线文件路径
    private String mFilePath = null;
    
    private RouteTrackPresenter mTrackOverlay = null;
    
    /**
     * Built during field initialisation, so it is non-null from construction on, even on the
     * early-finish path where no views exist.
     */
    private Handler mHandler = new RouteExportHandler(this);
    
    public static String getSourcePath(CyclingLineDetailShow show) {
        return show.mFilePath;
    }
    
    public static RoutePlanningInfo getRoutePlanningInfo(CyclingLineDetailShow show) {
        return show.mInfo;
    }
    
    public static Handler getHandler(CyclingLineDetailShow show) {
        return show.mHandler;
    }
    
    public static void showToast(CyclingLineDetailShow show, String message) {
        show.showToast(message);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclingline_detail);
        mInfo = (RoutePlanningInfo) getIntent().getSerializableExtra("intent_data");
        mFilePath = getIntent().getStringExtra("source_path");
        // Both extras are checked up front because bindDescription and startExportTask read them.
        if (mInfo == null || TextUtils.isEmpty(mFilePath)) {
            finish();
        } else {
            initViews();
            // initViews must run first, because the presenter built in startExportTask takes
            // mRoleMapView, which initViews creates.
            startExportTask();
        }
    }

    private void initViews(){
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.export_line_label);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        mMapGroup = (LinearLayout) findViewById(R.id.map_group_id);
        mRoleMapView = LocationHelper.getOrCreateInstance().createMapView(this, false);
        mRoleMapView.showZoomControls(false);
        mMapGroup.addView(mRoleMapView);
        mDespView = (TextView) findViewById(R.id.cycling_desp_id);
        mExportBtn = (Button) findViewById(R.id.export_gpx_btn_id);
        mExportBtn.setOnClickListener(this);
        bindDescription();
    }
    
    private void bindDescription(){
        if (mInfo != null) {
            // The distance goes to StringUtils.formatNumber with the pattern "###.##", and "km" is
            // appended. The format resource then receives, in order, the route name, start point,
            // end point, that distance string and the descriptions.
            String dist = StringUtils.formatNumber(mInfo.getDistance(), "###.##") + "km";
            String text = String.format(getString(R.string.cycling_desp_format), mInfo.getRouteName(), mInfo.getStartPoint(), mInfo.getEndPoint(), dist, mInfo.getDescriptions());
            mDespView.setText(text);
        }
    }
    
    public void onDestroy() {
        super.onDestroy();
        // Each teardown is null-checked because an early finish in onCreate never creates the map
        // view or the presenter.
        if (mRoleMapView != null) {
            mRoleMapView.destroy();
        }
        
        if (mTrackOverlay != null) {
            mTrackOverlay.clear();
        }
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.export_gpx_btn_id:
                onExportClick();
                break;
        }
    }
    
    private void onExportClick(){
        runExport();
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4096 with RESULT_OK closes this screen. Every result, matching or not,
        // still reaches the superclass.
        if(requestCode == 4096 && resultCode == RESULT_OK) {
            
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void startExportTask(){
        mTrackOverlay = new RouteTrackPresenter(this, mRoleMapView, mFilePath);
        //设置轨迹颜色
        mTrackOverlay.selectPoint(MapUtils.colorDarkGreen);
        mTrackOverlay.setListener(new CyclingLineDetailCallback(this));
        // load is called last, after the colour and listener are set, so the listener is attached
        // before loading begins.
        mTrackOverlay.load();
    }
    
    private void runExport(){
        // Nothing in this class dismisses the dialog shown here.
        showProgressDialog();
        new RouteFileCheckThread(this).start();
    }
}
