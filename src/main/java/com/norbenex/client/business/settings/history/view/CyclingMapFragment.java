/*
 * Shows one recorded exercise on a map, taking a UserExerciseInfo from the fragment arguments
 * under "intent_cycling". onCreateView builds the views once per inflated layout, picking a sport
 * icon and title, then calls loadMap, which centres the map and starts a TrackOverlayLoader on the
 * exercise's track file. When onMapDrawn runs, the start and end points are reverse-geocoded;
 * their listeners store names through setStartPos and setEndPos. Export later sends the exercise
 * and those names to ExportCyclingLineActivity.
 */
package com.norbenex.client.business.settings.history.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclingline.ExportCyclingLineActivity;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;

import unnamed.CoordinateUtils;
import unnamed.CyclingTextUtils;
import unnamed.EndPosGeocodeListener;
import unnamed.ExportClickListener;
import unnamed.MapDrawListener;
import unnamed.MapViewFactory;
import unnamed.StartPosGeocodeListener;
import unnamed.TrackOverlayLoader;

public class CyclingMapFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private UserExerciseInfo exerciseInfo = null;
    private BaseAbstractMapView mapView = null;
    private RelativeLayout mapContainer = null;
    private TrackOverlayLoader geoSearch = null;
    private String startPos = null;
    private String endPos = null;
    private TextView titleView;
    private ImageView sportTypeIcon;
    private ImageView placeIcon = null;
    private boolean mapLoaded = false;
    private View noPoiTip;

    /**
     * Static hooks take the fragment as an argument so that outside helper classes can reach its
     * private members and methods.
     */
    public static void openExport(CyclingMapFragment fragment) {
        fragment.startExportActivity();
    }

    public static void onMapDrawn(CyclingMapFragment fragment) {
        fragment.mapLoaded = true;
        // Geocoding runs only when a loader exists and it reports a start point; mapLoaded is set
        // in either case.
        LatLngData start = fragment.geoSearch != null ? fragment.geoSearch.getStartPoint() : null;
        if (start != null) {
            fragment.reverseGeocode(CoordinateUtils.toLatLng(start),
                    CoordinateUtils.toLatLng(fragment.geoSearch.getEndPoint()));
        }
    }

    public static void setStartPos(CyclingMapFragment fragment, String pos) {
        fragment.startPos = pos;
    }

    public static void setEndPos(CyclingMapFragment fragment, String pos) {
        fragment.endPos = pos;
    }

    public CyclingMapFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view skips inflation and initViews, but loadMap still runs on every call and
        // builds a new loader each time.
        rootView = getCachedView();
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.cycling_map_fragment);
            initViews();
        }
        loadMap();
        return rootView;
    }

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            exerciseInfo = (UserExerciseInfo) bundle.getSerializable("intent_cycling");
        }
        // Without exercise info nothing is set up and mapView stays null, so the later null checks
        // on mapView matter.
        if (exerciseInfo != null && rootView != null) {
            noPoiTip = rootView.findViewById(R.id.no_poi_tip);
            mapContainer = (RelativeLayout) rootView
                    .findViewById(R.id.cycling_map_contentview_id);
            mapView = MapViewFactory.getInstance().createMapView(getActivity());
            // The map shows a past track, so the current-location marker is hidden both ways the
            // map view offers.
            mapView.hideMyLocIcon();
            mapView.setMyLocIconShow(false);
            mapContainer.addView(mapView);

            titleView = (TextView) rootView.findViewById(R.id.record_title_id);
            sportTypeIcon = (ImageView) rootView.findViewById(R.id.sport_type_icon_id);

            mapView.showExportIcon();
            mapView.setExportListener(new ExportClickListener(this));

            placeIcon = (ImageView) rootView.findViewById(R.id.place_show_id);
            // Icon choice is ordered: cyclingType 2 or type 2 gives the device icon, then
            // cyclingType 1 gives stride, and anything else gives ride. For example, cyclingType 1
            // with type 2 still gets the device icon.
            if (exerciseInfo.getCyclingType() == 2
                    || exerciseInfo.getType() == 2) {
                sportTypeIcon.setImageResource(R.drawable.sport_type_device_icon);
            } else if (exerciseInfo.getCyclingType() == 1) {
                sportTypeIcon.setImageResource(R.drawable.sport_type_stride_icon);
            } else {
                sportTypeIcon.setImageResource(R.drawable.sport_type_ride_icon);
            }

            titleView.setText(CyclingTextUtils.getTitle(exerciseInfo, getActivity()));
            // Type 2 or an empty path hides the map and shows the no-data tip, though loadMap is
            // still called afterwards.
            if (exerciseInfo.getType() == 2
                    || TextUtils.isEmpty(exerciseInfo.getPath())) {
                showEmptyState();
            }
        }

    }

    private void showEmptyState() {
        mapContainer.setVisibility(View.GONE);
        noPoiTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.refreshMap();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.pauseMap();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Teardown order: release the loader, detach the map from its container, then drop the
        // export listener and overlays before the base class runs.
        if (geoSearch != null) {
            geoSearch.release();
        }
        mapContainer.removeAllViews();
        if (mapView != null) {
            mapView.setExportListener(null);
            mapView.clearOverlays();
        }
        super.onDestroy();
    }

    private void loadMap() {
        if (exerciseInfo != null) {
            // Both coordinates must be non-zero to centre the map; a record with latitude 0 keeps
            // the map's default position.
            if (exerciseInfo.getLatitude() != 0
                    && exerciseInfo.getLongitude() != 0) {
                LatLngData centerPoint = new LatLngData(exerciseInfo.getLatitude(),
                        exerciseInfo.getLongitude());
                mapView.setLocation(centerPoint);
            }
            // The track file is path plus separator plus tag, so path "a/b" with tag "t1" gives
            // "a/b/t1" on Android.
            geoSearch = new TrackOverlayLoader(getActivity(),
                    mapView, exerciseInfo.getPath() + File.separator
                    + exerciseInfo.getTag());
            geoSearch.setCoordinateType(CoordinateUtils.DEFAULT_TYPE);
            geoSearch.setOnLoadListener(new MapDrawListener(this));
            geoSearch.load();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }

    /**
     * Each endpoint gets its own GeoCoder, and the coder is passed to its listener, so the start
     * and end results arrive separately. Either one may be skipped when its point is null.
     */
    private void reverseGeocode(final LatLng from, final LatLng to) {
        if (from != null) {
            GeoCoder start = GeoCoder.newInstance();
            start.reverseGeoCode(new ReverseGeoCodeOption().location(from));
            start.setOnGetGeoCodeResultListener(new StartPosGeocodeListener(this, start));
        }

        if (to != null) {
            GeoCoder end = GeoCoder.newInstance();
            end.reverseGeoCode(new ReverseGeoCodeOption().location(to));
            end.setOnGetGeoCodeResultListener(new EndPosGeocodeListener(this, end));
        }
    }


    private void startExportActivity() {
        // startPos and endPos are null until their geocoding results have arrived, so the export
        // screen may receive null names.
        Intent intent = new Intent(getActivity(), ExportCyclingLineActivity.class);
        intent.putExtra("intent_data", exerciseInfo);
        intent.putExtra("start_pos", startPos);
        intent.putExtra("end_pos", endPos);

        startActivity(intent);
    }

    public void setMapListener(BaseAbstractMapView.ExportCallback exportCallback) {
        // Precondition: mapView must exist, which means onCreateView has run with exercise info
        // present.
        this.mapView.setExportCallback(exportCallback);
    }
}
