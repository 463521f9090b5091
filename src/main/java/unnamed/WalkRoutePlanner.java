/*
 * Plans walking routes on a Baidu map. planWalkingRoute searches between the first and last of the
 * given points and ignores the points in between. onGetWalkingRouteResult passes the first route
 * line to a WalkingRoutePointsLoader thread, then stores and reports its distance. drawRoute adds
 * a polyline and records it in overlayList, which clearOverlays and clearRoute use to remove drawn
 * lines. A failed search shows a toast and undoes lastMarker.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

public class WalkRoutePlanner implements BaiduMap.OnMapLoadedCallback,
        OnGetRoutePlanResultListener {
    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    private WalkingOverlay overlay;

    private Marker fromMarker;
    private Marker toMarker;
    private Marker lastMarker;

    /**
     * Filled by drawRoute; clearOverlays removes these overlays from the map but keeps the
     * holders.
     */
    List<OverlayHolder> overlayList = new ArrayList<OverlayHolder>();
    private Context context;
    MapDataCallback listener;
    private RoutePlanSearch routeSearch;
    private boolean startCustom = false;
    private boolean endCustom = false;
    /**
     * Not filled in this class; clearRoute empties it.
     */
    List<LatLng> routePoints = new ArrayList<LatLng>();
    private List<Marker> markers = new ArrayList<Marker>();
    private int distance;
    private int color;

    /**
     * Registers this as the walking search listener; the WalkingOverlay is created here and only
     * removed from the map later.
     */
    public WalkRoutePlanner(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        overlay = new WalkingOverlay(baiduMap);
        baiduMap.setOnMapLoadedCallback(this);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 0 counts as unset and falls back to MapUtils.colorRed.
     */
    public int getColor() {
        return color == 0 ? MapUtils.colorRed : color;
    }

    /**
     * Takes the overlay, polylines and markers off the map and empties routePoints; the markers
     * list and endpoint fields keep their references.
     */
    public void clearRoute() {
        if (overlay != null) {
            overlay.removeFromMap();
        }

        clearOverlays();
        routePoints.clear();
        for (Marker m : markers) {
            m.remove();
        }
        if (fromMarker != null) {
            fromMarker.remove();
        }
        if (toMarker != null) {
            toMarker.remove();
        }
    }

    /**
     * Example: points [A, B, C] plan a walk from A to C only. With null or fewer than two points,
     * the previous overlay is removed instead.
     */
    public void planWalkingRoute(ArrayList<LatLng> points) {
        if (points != null && points.size() >= 2) {
            PlanNode from = PlanNode.withLocation(points.get(0));
            PlanNode to = PlanNode.withLocation(points.get(points.size() - 1));
            WalkingRoutePlanOption options = new WalkingRoutePlanOption().from(from).to(to);
            routeSearch.walkingSearch(options);
        } else {
            if (overlay != null) {
                overlay.removeFromMap();
            }
        }
    }

    /**
     * Each recorded polyline is removed from the map; the holders stay in overlayList.
     */
    final void clearOverlays() {
        for (OverlayHolder holder : overlayList) {
            holder.overlay.remove();
        }
    }



    /**
     * Animates the camera to the rectangle spanned by the two points; a null point makes it a
     * no-op.
     */
    public void zoomToBounds(LatLng start, LatLng end) {
        if (start != null && end != null) {
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            bounds.include(start);
            bounds.include(end);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds.build());
            baiduMap.animateMapStatus(u);
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds all points as one polyline, with no sampling or 5000-point splitting; fewer than two
     * points are ignored.
     */
    void drawRoute(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        if (points.size() < 2) {
            return;
        }


        OverlayHolder holder = new OverlayHolder();

        holder.options = new PolylineOptions().width(7)
                .color(getColor()).points(points);
        holder.overlay = baiduMap.addOverlay(holder.options);
        overlayList.add(holder);
    }

    /**
     * Only the first route line is used; the distance is reported to the listener right away,
     * while the loader thread works separately.
     */
    private void onWalkingRouteFound(WalkingRouteResult result) {
        WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
        new Thread(new WalkingRoutePointsLoader(this, walkingRouteLine)).start();
        distance = walkingRouteLine.getDistance();

        if (listener != null) {
            listener.onLevelChanged(distance);
        }
    }

    /**
     * Chooses the start and terminal icons from the custom flags, otherwise the empty icon.
     */
    class WalkingOverlay extends WalkingRouteOverlay {

        public WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return startCustom ? MapIconManager.getTrackStartIcon() : MapIconManager.getEmptyIcon();
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return endCustom ? MapIconManager.getTrackEndIcon() : MapIconManager.getEmptyIcon();
        }
    }

    /**
     * The end marker is removed from the map but toMarker keeps its reference; a waypoint is
     * removed only if it is still last in markers.
     */
    private void removeLastMarker() {
        if (lastMarker != null) {
            if (lastMarker == toMarker) {
                toMarker.remove();
            } else {
                if (markers != null && !markers.isEmpty()
                        && lastMarker == markers.get(markers.size() - 1)) {
                    lastMarker.remove();
                    markers.remove(markers.size() - 1);
                }
            }
        }
    }

    /**
     * Pairs a polyline's options with the overlay the map returned for them.
     */
    class OverlayHolder {
        public OverlayOptions options;
        public Overlay overlay;

        private OverlayHolder() {}
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * A null route-line list is the failure case; no progress dialog is involved here.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult res) {
        if (res.getRouteLines() != null) {
            onWalkingRouteFound(res);
        } else {
            showToast("无法获取路线信息");
            removeLastMarker();
        }
    }

    /**
     * The map-loaded, transit and driving callbacks are required by the interfaces and do nothing.
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }
}
