/*
 * Shows a map for the current sport inside a container layout. MapViewFactory creates the map view
 * and a route controller once, when the layout is first built, and the attached SportMapPresenter
 * is initialised after them. The route button either asks to remove the current route or opens
 * route selection, whose result returns through onActivityResult to the presenter. Pause and
 * resume drive the map and the mVisible flag, while location and type changes are posted to the UI
 * thread as tasks. Static helpers expose an instance's map view, flag and presenter and trigger
 * its route click.
 */
package com.norbenex.client.sport.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclingline.CyclingLineSelectActivity;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.ChangeSportTypeTask;
import unnamed.ConfirmDialog;
import unnamed.CoordinateUtils;
import unnamed.MapExportListener;
import unnamed.MapViewFactory;
import unnamed.RemoveRouteListener;
import unnamed.RouteController;
import unnamed.SportMapPresenter;
import unnamed.SportMapView;
import unnamed.UpdateLocationTask;

/**
 * 运动地图
 */
public class SportMapFragment extends BaseFragment implements SportMapView {

    private View rootView;

    //地图组件
    private BaseAbstractMapView mMapView = null;

    private RouteController mRouteController = null;

    /**
     * True between onResume and onPause; read by the static isVisible helper.
     */
    private boolean mVisible = true;

    private SportMapPresenter mPresenter = null;

    @Bind(R.id.container_view_id)
    RelativeLayout mGroupView;

    /**
     * Only reported with the View_YD02 analytics event; setSportType writes it.
     */
    private int mSportType = 0;

    public static void onRouteButtonClicked(SportMapFragment instance) {
        instance.onRouteClick();

    }

    public static BaseAbstractMapView getMapView(SportMapFragment instance) {
        return instance.mMapView;
    }

    public static boolean isVisible(SportMapFragment instance) {
        return instance.mVisible;
    }

    public static SportMapPresenter getPresenter(SportMapFragment instance) {
        return instance.mPresenter;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new SportMapPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        // Map creation and presenter init run only when no cached root exists, so each happens
        // once per fragment. The analytics event, carrying the type as text, goes out on every
        // call.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.sport_map_fragment);
            ButterKnife.bind(this, rootView);
            initMap();

        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mSportType));
        Analytics.onEvent(LeqiApplication.appContext, "View_YD02", map);
        return rootView;
    }

    private void initMap() {
        // The map gets its export icon, location icon and export listener before it is added to
        // the container. The route controller is then built around this same map view.
        mMapView = MapViewFactory.getInstance().createMapView(getActivity());
        mMapView.showExportIcon();
        mMapView.setMyLocIconShow(true);
        mMapView.setExportListener(new MapExportListener(this));

        mGroupView.addView(mMapView);

        mRouteController = MapViewFactory.getInstance().createRouteController(mMapView);
        mRouteController.setCoordinateType(CoordinateUtils.DEFAULT_TYPE);
        //初始化presenter
        mPresenter.init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mMapView is set in initMap, so pause and resume assume the layout was built first; on
        // resume the map is refreshed before it resumes.
        mMapView.pauseMap();
        mVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.refreshMap();
        mMapView.resumeMap();
        mVisible = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before initMap ran. The controller is
        // released before overlays are cleared and the views unbound.
        if (mRouteController != null) {
            mRouteController.release();
        }
        if (mMapView != null) {
            mMapView.clearOverlays();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    public void setSportType(int type) {
        mSportType = type;
    }

    public void startRouteSelect() {
        Intent intent = new Intent(getHostContext(), CyclingLineSelectActivity.class);
        // Request code 4369 ties this launch to the check in onActivityResult; the request is made
        // through the host activity rather than the fragment.
        intent.putExtra("CyclingLineSelectActivity.param", 2);
        getActivity().startActivityForResult(intent, 4369);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 4369 with data is read. The route comes from the
        // select_route extra, and a missing route is ignored. The superclass call runs for every
        // result.
        if (4369 == requestCode
                && Activity.RESULT_OK == resultCode && data != null) {
            SelectExeRouteInfo routeInfo = (SelectExeRouteInfo)
                    data.getSerializableExtra("select_route");

            if (routeInfo != null) {
                mPresenter.setRoute(routeInfo);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onMapClicked(LatLngData latLng) {
        if (latLng != null) {
            mPresenter.onLocationSelected(latLng);
        }
    }


    @Override
    public void showMarkers(List<LatLngData> markers) {
        // Null or empty marker lists are ignored.
        if (markers != null && !markers.isEmpty()) {
            mMapView.addMarkers(markers);
        }
    }


    @Override
    public void checkInBounds(LatLngData stopPoint) {
        if (stopPoint != null) {
            mMapView.isInBounds(stopPoint);
        }
    }


    @Override
    public RouteController getRouteController() {
        return mRouteController;
    }

    @Override
    public void zoomToSpan(LatLngData leftTop, LatLngData rightBottom) {
        mMapView.zoomToSpan(leftTop, rightBottom);
    }

    @Override
    public void changeSportType(int type) {
        if (getActivity() != null) {
            // A detached fragment drops the change. Otherwise a ChangeSportTypeTask for this
            // fragment and type runs on the UI thread.
            getActivity().runOnUiThread(new ChangeSportTypeTask(this, type));
        }
    }

    @Override
    public void updateLocation(LatLngData location) {
        if (location != null) {
            // A null location is ignored; any other is posted as an UpdateLocationTask.
            getActivity().runOnUiThread(new UpdateLocationTask(this, location));
        }
    }

    private void onRouteClick() {
        // With a route already set, the click asks through a confirm dialog to remove it;
        // otherwise it opens route selection.
        if (mPresenter.hasRoute) {
            showRemoveRouteDialog();
        } else {
            startRouteSelect();
        }
    }

    private void showRemoveRouteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage(getString(R.string.sport_remove_route_tip));
        // Confirming hands over to a RemoveRouteListener built with this fragment.
        dialog.setOnConfirmListener(new RemoveRouteListener(this));
        dialog.show();
    }
}
