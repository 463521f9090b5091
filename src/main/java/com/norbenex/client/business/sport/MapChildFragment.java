/*
 * Drives the map page of a ride: the live track, the ride statistics and the start, stop and
 * stopwatch buttons, which it switches by the status read from the shared CyclingManager. EventBus
 * delivers status, GPS and sport-data events. Helper callback classes are built with this fragment
 * and reach its private state through the static accessors. An unfinished ride's track file is
 * streamed point by point for replay, while drawRoute renders a chosen route's points as a thinned
 * polyline. onPause and onResume assume initView has already set mapView, the buttons and the
 * record view.
 */
package com.norbenex.client.business.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.customview.SportCyclingRecordView;
import com.norbenex.client.cycling.CommonCycling.CyclingStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.DbDriverHelper;
import unnamed.LocationHelper;
import unnamed.SportDataListener;
import unnamed.SportStatWorker;
import unnamed.MapUtils;
import unnamed.TouchListener;
import unnamed.CyclingManager;
import unnamed.RoutePlanController;
import unnamed.SportStatusChangedEvent;
import unnamed.SportDataEvent;
import unnamed.DateUtils;
import unnamed.GpsChecker;
import unnamed.Logger;
import unnamed.MapTouchListener;
import unnamed.TrackPointListener2;
import unnamed.MapLocateClickListener;
import unnamed.LocateHandler;
import unnamed.TrackListListener;
import unnamed.MapMoveTask;
import unnamed.MapRefreshTask;
import unnamed.ExerciseInfoBuilder;
import unnamed.TrackPointUtils;

public class MapChildFragment extends BaseFragment implements SportDataListener, View.OnClickListener {
    private final String tag = "MapChildFragment";
    private View rootView;

    private RoleMapView mapView = null;
    private SportCyclingRecordView recordView = null;
    private Button watchButton = null;
    private Button startButton = null;
    private Button stopButton = null;

    //轨迹最大存储点的数量
    private final int maxPointCount = 10000;
    private final int minPointCount = 1;
    //运动状态管理对象
    private CyclingManager sportManager = null;
    //接受运动数据
    private SportStatWorker sportReceiver;

    /**
     * Becomes true only after drawRoute finishes; resetRoute and the STATUS_OVER branch of
     * updateByStatus set it back to false, and updateByStatus redraws selectedRoute only while it
     * is true.
     */
    public boolean routeLoaded = false;

    /**
     * Draws the chosen route on the underlying map, separate from the live track that
     * mapView.addTrackPoint builds.
     */
    private RoutePlanController routeOverlay;
    private LinearLayout autoPausedTip;
    /**
     * Last route picked through onActivityResult; kept so updateByStatus can redraw it after
     * clearing overlays, and set to null when a ride is over.
     */
    private SelectExeRouteInfo selectedRoute = null;

    /**
     * False between onPause and onResume; while false, onTrackPoint still records points but stops
     * recentring the map.
     */
    private boolean resumed = true;

    private TextView gpsStatusView = null;

    /**
     * Each of these helpers gets this fragment at construction and reaches its private state
     * through the static accessors below.
     */
    private TouchListener mapListener = new MapTouchListener(this);
    private Handler handler = new LocateHandler(this);
    /**
     * Starts null; drawRoute sets it to the route point farthest from the route's start, which
     * getLastLatLng hands out.
     */
    private LatLng lastLatLng = null;

    private Runnable locateRunnable = new MapRefreshTask(this);
    private boolean locatingSelf = false;

    // 供回调类访问本页面
    public static RoleMapView getMapView(MapChildFragment fragment) {
        // These static accessors let helper classes call into this fragment's private fields and
        // methods; each one only forwards to the given instance.
        return fragment.mapView;
    }

    public static LatLng getLastLatLng(MapChildFragment fragment) {
        return fragment.lastLatLng;
    }

    public static Handler getHandler(MapChildFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getLocateRunnable(MapChildFragment fragment) {
        return fragment.locateRunnable;
    }

    public static void saveCycling(MapChildFragment fragment) {
        fragment.openSaveActivity();
    }

    public static void setTrackPoints(MapChildFragment fragment, List<TrackPoint> trackPoints) {
        // drawRoute needs a non-empty list, because it reads the first and last points before
        // anything else.
        fragment.drawRoute(trackPoints);
    }

    public static void updateRecordView(MapChildFragment fragment, SportStatic stat) {
        fragment.updateRecordView(stat);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(tag, "onCreate");
        super.onCreate(savedInstanceState);
        sportManager = CyclingManager.getInstance();
        // Registering here and unregistering in onDestroy keeps the event handlers below live
        // while the page is paused as well.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(tag, "onCreateView");
        // A cached root view means the views, map and overlay from the first creation are reused,
        // so initView and the ride restore run only once.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.fragment_sport_map);
            initView();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        Logger.debug(tag, "onPause");
        mapView.onPause();

        stopLocatingSelf();
        // Cleared so onTrackPoint stops recentring while the page is hidden.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug(tag, "onResume");
        mapView.onResume();

        // Buttons and the record panel are rebuilt from the current status first, then the latest
        // statistics are shown, so the panel is not left stale from before the pause.
        updateByStatus();

        SportStatic sportStatic = CyclingManager.getInstance().getSportStatic();
        if (sportStatic != null) {
            updateRecordView(sportStatic);
        }

        startLocatingSelf();

        resumed = true;
        super.onResume();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        Log.d(tag, "initView");
        // 初始化地图
        mapView = LocationHelper.getOrCreateInstance().createMapView(getActivity(), true);
        mapView.setGpsVisible(true);
        LinearLayout mapViewContainer = (LinearLayout) rootView.findViewById(R.id.mapViewContainer);
        mapViewContainer.addView(mapView);
        mapView.setCallback(mapListener);

        // The route overlay draws on the map held inside mapView, so mapView must exist first.
        routeOverlay = new RoutePlanController(getActivity(), mapView.getMapView());
        routeOverlay.setColor(MapUtils.colorDarkGreen);

        initAutoPausedTipsView();

        initButton();
        initRecordView();
        initGpsView();
        // Restore runs last because it may show recordView and load a track onto mapView, both set
        // up above.
        restoreExerciseState();
    }

    /**
     * 自动暂停状态提示句柄
     */
    private void initAutoPausedTipsView() {
        autoPausedTip = (LinearLayout) rootView.findViewById(R.id.auto_paused_tip);
        autoPausedTip.setVisibility(View.GONE);
    }

    /**
     * 初始化按钮
     */
    private void initButton() {
        watchButton = (Button) rootView.findViewById(R.id.watch_btn_id);
        startButton = (Button) rootView.findViewById(R.id.start_btn_id);
        stopButton = (Button) rootView.findViewById(R.id.stop_btn_id);
        watchButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
    }

    /**
     * 初始化记录view
     */
    private void initRecordView() {
        recordView = (SportCyclingRecordView) rootView.findViewById(R.id.myrecord_view_id);
        recordView.setVisibility(View.GONE);
    }

    /**
     * 初始化gps信号状态框
     */
    private void initGpsView() {
        gpsStatusView = (TextView) rootView.findViewById(R.id.gps_statu_show_id);
    }

    private void resetRecordView(){
        recordView.resetRecord();
    }

    /**
     * 取消接收数据
     */
    private void releaseSportReceiver() {
        if (sportReceiver != null) {
            // Clearing overlays removes the drawn live track at the same time the receiver is
            // dropped.
            mapView.clearOverlays();
            sportReceiver.unRegisterSportListener(this);
            sportReceiver = null;
        }
    }

    /**
     * 在地图上绘制运动轨迹
     */
    private void createSportReceiver() {
        if (sportReceiver == null) {
            // At most one worker exists at a time; registering this fragment as its
            // SportDataListener routes data into onSportStatic and onTrackPoint.
            sportReceiver = new SportStatWorker();
            sportReceiver.setSendPoints(false);
            sportReceiver.registerSportListener(this);
        }
    }

    public void resetRoute() {
        // Forgetting the route stops updateByStatus from redrawing it; selectedRoute itself is
        // kept.
        routeLoaded = false;

        if (routeOverlay != null) {
            routeOverlay.clearRoute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 4369 with RESULT_OK and a non-null select_route extra
        // replaces the chosen route and draws it; anything else leaves the current route as it is.
        if (4369 == requestCode) {
            if (Activity.RESULT_OK == resultCode && (null != data)) {
                SelectExeRouteInfo info = (SelectExeRouteInfo) data.getSerializableExtra("select_route");
                if (info != null) {
                    selectedRoute = info;
                    loadSelectedRoute(info);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Logger.debug(tag, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The overlay is released before the map it draws on is destroyed; both are null-checked
        // because initView may never have run.
        if (routeOverlay != null) {
            routeOverlay.release();
        }

        if (mapView != null) {
            mapView.destroy();
        }

        stopLocatingSelf();
    }

    /**
     * EventBus用来处理一些状态的变化
     */
    public void onEventMainThread(SportStatusChangedEvent event) {
        // The event's content is ignored; updateByStatus reads the status again from
        // CyclingManager.
        if (event != null) {
            updateByStatus();
        }
    }

    /**
     * GPS状态变化时更新地图
     */
    public void onEventMainThread(EventGpsStatus event) {
        // GPS events that arrive before initView has built the map are dropped.
        if (event != null && mapView != null) {
            mapView.onEventMainThread(event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.watch_btn_id:
                Intent intent = new Intent(getActivity(), StopWatchChildActivity.class);
                startActivity(intent);
                break;
            case R.id.start_btn_id:
                //开始骑行
                beginCycling();
                break;
            case R.id.stop_btn_id:
                showStopDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 快速恢复骑行时的状态
     */
    private void restoreExerciseState() {
        // Nothing is restored while GPS is off. A pending record is resumed as a ride when no ride
        // is active, and otherwise its track and totals are only displayed.
        if (false == GpsChecker.isGpsEnabled(getActivity(), true)) {
            return;
        }

        if (sportManager.getStatus() == CyclingStatus.STATUS_UNINITED
                || sportManager.getStatus() == CyclingStatus.STATUS_OVER) {
            UserExerciseInfo info = getLastExerciseInfo();
            if (info == null) {
                return;
            }

            loadExerciseTrack(info);

            //继续骑行
            CyclingManager.getInstance().continueCycling(info);
        } else {
            // With a ride already active, the pending record is not continued again; its saved
            // track and totals are only shown.
            UserExerciseInfo info = getLastExerciseInfo();
            if (info == null) {
                return;
            }

            // 载入运动轨迹
            loadExerciseTrack(info);

            // 显示骑行结果
            recordView.setVisibility(View.VISIBLE);
            // toSportStatic turns the stored record into the same SportStatic shape the live ride
            // uses, so showRecord can display either.
            updateRecordView(toSportStatic(info));
        }

    }

    private UserExerciseInfo getLastExerciseInfo() {
        UserExerciseInfo info = null;
        info = DbDriverHelper.getInstance().getPendingUserExerciseInfo();
        if (info != null) {
            Logger.trace(tag, "last resume selfexercise:" + info.toString());
        }
        return info;
    }

    /**
     * 开始骑行
     */
    private void beginCycling() {
        Logger.info(tag, "beginCycling");

        if (false == GpsChecker.isGpsEnabled(getActivity(), true)) {
            return;
        }

        // Starting is allowed only when no ride is in progress, that is from STATUS_UNINITED or
        // STATUS_OVER; any other status logs and returns.
        if (!(sportManager.getStatus() == CyclingStatus.STATUS_UNINITED
                || sportManager.getStatus() == CyclingStatus.STATUS_OVER)) {
            Logger.warn(tag, "beginCycling | wrong status.");
            return;
        }

        startNewExercise();
    }

    private void startNewExercise() {
        //检测是否存在未正常结束的运动数据
        UserExerciseInfo info = DbDriverHelper.getInstance().getPendingUserExerciseInfo();
        // A pending unfinished record takes priority: it is replayed and continued instead of
        // opening SelfIndicateNumActivity to set up a new ride.
        if (info != null) {
            // 载入之前中断的运动轨迹
            loadExerciseTrack(info);

            //继续骑行
            CyclingManager.getInstance().continueCycling(info);
        } else {
            //以前没有未保存的数据则新建一次骑行
            Intent intent = new Intent(getActivity(), SelfIndicateNumActivity.class);
            startActivity(intent);
        }
    }

    private void loadExerciseTrack(final UserExerciseInfo info) {
        if (info == null) {
            return;
        }

        // 载入运动轨迹
        String filePathString = info.getPath() + File.separator + info.getTag();
        if (!TextUtils.isEmpty(filePathString)) {
            TrackPointUtils.streamTrackPoints(filePathString, new TrackPointListener2(this));
        }
    }

    /**
     * 显示停止骑行对话框
     */
    private void showStopDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("结束骑行?");
        dialog.setCancelable(false);
        // Confirmation is handled by MapLocateClickListener, which is bound to this fragment.
        dialog.setOnConfirmListener(new MapLocateClickListener(this));
        dialog.show();
    }

    private void openSaveActivity() {
        // Only an active ride can be saved. endCycling is called first, then the statistics are
        // read and built into a UserExerciseInfo that is passed to CyclingSaveActivity as
        // intent_data.
        if (!(sportManager.getStatus() == CyclingStatus.STATUS_UNINITED
                || sportManager.getStatus() == CyclingStatus.STATUS_OVER)) {
            sportManager.endCycling();
            Intent intent = new Intent(getActivity(), CyclingSaveActivity.class);
            SportStatic sportStatic = sportManager.getSportStatic();
            UserExerciseInfo info = ExerciseInfoBuilder.getInstance().buildExerciseInfo(sportStatic);
            intent.putExtra("intent_data", info);
            startActivity(intent);
        } else {
            Logger.warn(tag, "beginCycling | wrong status.");
        }
    }

    private void updateByStatus() {
        // Each status decides which of the start button, stop button and auto-pause tip is
        // visible; the cases handled are UNINITED, OVER, STARTED, AUTO_PAUSED and PAUSED.
        CyclingStatus status = CyclingManager.getInstance().getStatus();
        switch (status) {
            case STATUS_UNINITED:
            case STATUS_OVER:
                // Only OVER also drops the chosen route, so the redraw check below can pass for
                // UNINITED alone.
                if (status == CyclingStatus.STATUS_OVER) {
                    routeOverlay.clearRoute();
                    routeLoaded = false;
                    selectedRoute = null;
                    recordView.setVisibility(View.GONE);
                }
                startButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);
                autoPausedTip.setVisibility(View.GONE);

                resetRecordView();
                // Releasing the receiver stops live points, and clearing overlays wipes the old
                // track before a fresh start.
                releaseSportReceiver();
                recordView.setVisibility(View.GONE);
                mapView.clearOverlays();
                // After the overlays are cleared, a route still marked as loaded is drawn again
                // from selectedRoute.
                if (routeLoaded && selectedRoute != null) {
                    // 绘制已选择路书
                    loadSelectedRoute(selectedRoute);
                }
                break;
            case STATUS_STARTED:
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                autoPausedTip.setVisibility(View.GONE);

                // The receiver is created only on STARTED; the paused states keep whatever
                // receiver already exists and leave the record panel as it was.
                createSportReceiver();
                recordView.setVisibility(View.VISIBLE);
                SportStatic sportStatic = CyclingManager.getInstance().getSportStatic();
                if (sportStatic != null) {
                    updateRecordView(sportStatic);
                }

                break;
            case STATUS_AUTO_PAUSED:
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                autoPausedTip.setVisibility(View.VISIBLE);
                break;
            case STATUS_PAUSED:
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                autoPausedTip.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onSportStatic(SportStatic stat) {
    }

    @Override
    public void onTrackPoint(TrackPoint trackPoint) {
        if (trackPoint == null) {
            return;
        }

        // Raw GPS coordinates are converted to the map's coordinate system before being appended
        // to the live track.
        LatLng point = MapUtils.convertFromGps(trackPoint.getLatitude(), trackPoint.getLongitude());
        mapView.addTrackPoint(point);

        //如果界面在显示状态，则移动地图中心点至最新的轨迹点上
        if (resumed) {
            mapView.moveTo(point);
        }
    }

    /**
     * EventBus获取运动数据的变化
     */
    public void onEvent(SportDataEvent event) {
        if (event != null) {
            // onEvent runs on the posting thread, so the statistics go to the handler as message 1
            // with the SportStatic in obj instead of touching views here.
            Message msg = handler.obtainMessage(1);
            msg.obj = event.getSportStatic();
            handler.sendMessage(msg);
        }
    }

    /**
     * 更新骑行信息窗
     */
    private void updateRecordView(SportStatic stat) {
        if (stat != null) {
            recordView.showRecord(stat);
        }
    }

    private SportStatic toSportStatic(UserExerciseInfo info) {
        // Returns null for a null record; otherwise it copies the stored totals and leaves the
        // begin time unset when the start time is empty or yields no date for yyyy-MM-dd HH:mm:ss.
        SportStatic stat = null;
        if (info == null) {
            return stat;
        }

        stat = new SportStatic();
        stat.setAverageSpeed(info.getAvgSpeed());
        if (!TextUtils.isEmpty(info.getStartTime())) {
            Date date = DateUtils.parse(info.getStartTime(),
                    "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                stat.setBeginTime(date.getTime());
            }
        }
        stat.setRidingTime(info.getDuration());
        stat.setMaxSpeed(info.getMaxSpeed());
        stat.setMaxElevation(info.getMaxElevation());
        stat.setRidingDistance(info.getDistance());
        stat.setUpRiddingDistance(info.getUpgradeDistance());
        stat.setDownRiddingDistance(info.getDowngradeDistance());

        return stat;
    }

    /**
     * 加载选择后的路书
     *
     * @param selectedRoute 要加载的路书
     */
    private void loadSelectedRoute(SelectExeRouteInfo selectedRoute) {
        if (selectedRoute == null) {
            return;
        }

        // A route without a track path is ignored.
        String filePath = selectedRoute.getTrackPath();
        if (!TextUtils.isEmpty(filePath)) {
            loadTrackFile(filePath);
        }
    }

    /**
     * 载入转存轨迹文件
     *
     * @param fileName 轨迹文件名
     */
    private void loadTrackFile(String fileName) {
        // The loaded points go to TrackListListener, which is bound to this fragment.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        //载入骑行轨迹
        TrackPointUtils.loadTrackPoints(fileName, new TrackListListener(this));

    }

    private void drawRoute(List<TrackPoint> trackPoints) {
        // The list must hold at least one point. Start and end come from the first and last points
        // before thinning, so the markers are exact even if those points are skipped below.
        TrackPoint pt1 = trackPoints.get(0);
        LatLng from = MapUtils.convertFromGps(pt1.getLatitude(), pt1.getLongitude());
        TrackPoint pt2 = trackPoints.get(trackPoints.size() - 1);
        LatLng to = MapUtils.convertFromGps(pt2.getLatitude(), pt2.getLongitude());

        routeOverlay.clearRoute();
        // lastLatLng starts at the end point. It moves to any kept point whose haversine distance
        // from the start exceeds the current maximum, and that maximum starts as the start-to-end
        // distance.
        lastLatLng = to;
        float max = MapUtils.haversineDistance(from.latitude, from.longitude, to.latitude, to.longitude);

        int count = trackPoints.size();
        // Thinning step: with skip 2 the loop visits indices 0, 3, 6 and so on. Points whose type
        // is above zero are left out but still use up their step.
        int skip = MapUtils.distanceToLevel(count);
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < trackPoints.size(); i += (skip + 1)) {
            TrackPoint p = trackPoints.get(i);
            if (p.getType() > 0) {
                continue;
            }

            LatLng pt = MapUtils.convertFromGps(p.getLatitude(), p.getLongitude());
            points.add(pt);
            // Points are flushed to the overlay in batches of 5000 and the buffer is cleared, so a
            // long route is drawn as several segments.
            if (points.size() >= 5000) {
                routeOverlay.drawRoute(points);
                points.clear();
            }

            float dist = MapUtils.haversineDistance(from.latitude, from.longitude, pt.latitude, pt.longitude);
            if (dist > max) {
                max = dist;
                lastLatLng = pt;
            }
        }

        // The remaining points, possibly none, are drawn as the last segment before the start and
        // end markers are set.
        routeOverlay.drawRoute(points);
        routeOverlay.setFromPoint(from);
        routeOverlay.setToPoint(to);

        // Moving the map to the start is posted through the handler 200 ms later rather than done
        // at once.
        handler.postDelayed(new MapMoveTask(this, from), 200L);

        // Marked as loaded only after drawing, so later resets to STATUS_UNINITED redraw it.
        routeLoaded = true;
        showToast("成功设置路书");
    }

    private void startLocatingSelf() {
        Logger.info(tag, "startLocatingSelf");
        //重新定位
        locatingSelf = true;
        // The map is asked to relocate each time the page resumes; the flag is cleared again in
        // onPause and onDestroy.
        mapView.relocate();
    }

    private void stopLocatingSelf() {
        Logger.info(tag, "stopLocatingSelf");
        locatingSelf = false;
    }
}
