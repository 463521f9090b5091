/*
 * Plans driving routes on a Baidu map from a start marker, an end marker and up to 16 waypoint
 * markers. Each set…AndPlan or add…AndPlan call re-runs planRoute, which uses the first node as
 * origin, the last as destination and the middle ones as pass-by points. The result arrives in
 * onGetDrivingRouteResult. On success RouteDrawTask draws the route into overlayList and
 * routePoints; on failure the marker just added is removed. With progress enabled, a dialog is
 * shown and RouteWaitTask polls the shared routing flag as a timeout. Suggestion search, geocoding
 * and map snapshots are also wrapped, with results sent to the MapDataCallback listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RoutePlanController implements BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMarkerClickListener, BaiduMap.SnapshotReadyCallback,
        InfoWindow.OnInfoWindowClickListener, OnGetGeoCoderResultListener,
        OnGetRoutePlanResultListener, OnGetSuggestionResultListener {
    private MapView mapView = null;
    private BaiduMap baiduMap = null;
    private DrivingOverlay drivingOverlay;
    /**
     * Shown by planRoute; RouteDrawTask, RouteWaitTask and the failed-search path each dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Waypoint last clicked, kept so the delete info window knows which marker to remove.
     */
    private Marker selectedMarker;
    private Marker fromMarker;
    private Marker toMarker;
    /**
     * Waypoint or end marker added just before the latest search, undone by removeLastMarker if
     * that search returns no route lines.
     */
    private Marker lastMarker;

    private List<PlanNode> planNodes = new ArrayList<PlanNode>();
    /**
     * Filled by addPolyline; clearOverlays removes these overlays from the map but leaves the
     * holders in the list.
     */
    List<OverlayHolder> overlayList = new ArrayList<OverlayHolder>();
    private Context context;
    MapDataCallback listener;
    private RoutePlanSearch drivingSearch;
    private SuggestionSearch suggestionSearch;
    private GeoCoder geoCoder;
    /**
     * Set by requestSnapshot; takeSnapshot and the listener call in onSnapshotReady only act once
     * it is true.
     */
    private boolean snapshotRequested = false;
    private Bitmap snapshot;
    /**
     * startCustom and endCustom are read by DrivingOverlay and drawRoute to choose between the
     * track icons and the empty icon.
     */
    private boolean startCustom = false;
    private boolean endCustom = false;
    /**
     * Sampled route points in route order, written by RouteDrawTask and used for zooming and
     * getRoutePoints.
     */
    List<LatLng> routePoints = new ArrayList<LatLng>();
    /**
     * Pass-by markers in insertion order; addWaypoint and addWaypointAndPlan cap the list at 16.
     */
    private List<Marker> waypointMarkers = new ArrayList<Marker>();
    /**
     * Only ever incremented, so waypoint titles "1", "2", … stay distinct even after removals.
     */
    private int markerCount;
    /**
     * Length of the last found route as given by getDistance; formatDistance divides it by 1000 to
     * show kilometres.
     */
    private int distance;
    private boolean showProgress = false;
    /**
     * Handshake with RouteWaitTask: planRoute sets it false after starting a search, and the draw
     * or failure path sets it true when it dismisses the dialog.
     */
    boolean routing = false;
    private int color;
    private RoutePlanSearch walkSearch = null;

    /**
     * The driving search is created here with this as its listener; the suggestion search and
     * geocoder are created only by initSuggestion and initGeoCoder.
     */
    public RoutePlanController(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        baiduMap = mapView.getMap();
        drivingSearch = RoutePlanSearch.newInstance();
        drivingSearch.setOnGetRoutePlanResultListener(this);
        drivingOverlay = new DrivingOverlay(baiduMap);
        baiduMap.setOnMapLoadedCallback(this);
        walkSearch = RoutePlanSearch.newInstance();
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

    public void enableProgressDialog() {
        showProgress = true;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    /**
     * Takes the route overlay, polylines and all markers off the map and empties planNodes and
     * routePoints. waypointMarkers is not emptied, and fromMarker and toMarker keep their
     * references.
     */
    public void clearRoute() {

        if (drivingOverlay != null) {
            drivingOverlay.removeFromMap();
        }

        clearOverlays();

        if (planNodes != null) {
            planNodes.clear();
        }

        if (routePoints != null) {
            routePoints.clear();
        }

        if (waypointMarkers != null) {
            for (Marker marker : waypointMarkers) {
                marker.remove();
            }
        }

        if (fromMarker != null) {
            fromMarker.remove();
        }

        if (toMarker != null) {
            toMarker.remove();
        }
    }

    /**
     * Places or replaces the start marker without planning; a null loc or a missing start icon
     * leaves everything as it was.
     */
    public void setFromPoint(LatLng loc) {
        if (loc != null && MapIconManager.getTrackStartIcon() != null) {
            if (fromMarker != null) {
                fromMarker.remove();
            }
            fromMarker = addMarker(MapIconManager.getTrackStartIcon(), loc);
            fromMarker.setTitle("from");
        }
    }

    public void setToPoint(LatLng loc) {
        if (loc != null && MapIconManager.getTrackEndIcon() != null) {
            if (toMarker != null) {
                toMarker.remove();
            }
            toMarker = addMarker(MapIconManager.getTrackEndIcon(), loc);
            toMarker.setTitle("to");
        }
    }

    /**
     * Unlike addWaypointAndPlan, a 17th waypoint is dropped without a toast, and no route is
     * planned.
     */
    public void addWaypoint(final LatLng loc) {
        if (loc != null && MapIconManager.getTrackPathIcon() != null) {
            if (waypointMarkers.size() < 16) {
                Marker marker = addMarker(MapIconManager.getTrackPathIcon(), loc);
                // The title is the marker's identity for removeSelectedWaypoint, which matches
                // waypoints by title text.
                marker.setTitle(nextMarkerIndex() + "");
                waypointMarkers.add(marker);
            }
        }
    }

    private boolean isStartCustom() {
        return startCustom;
    }

    private boolean isEndCustom() {
        return endCustom;
    }

    public void requestSnapshot() {
        snapshotRequested = true;
    }

    public void initGeoCoder() {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
    }

    /**
     * Does nothing until requestSnapshot has run; the bitmap comes back through onSnapshotReady.
     */
    public void takeSnapshot() {
        if (snapshotRequested) {
            baiduMap.snapshot(this);
        }
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    public void bindMarkerClick() {
        baiduMap.setOnMarkerClickListener(this);
    }

    public void initSuggestion() {
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
            suggestionSearch.setOnGetSuggestionResultListener(this);
        }
    }

    /**
     * Null or empty keywords, or a missing initSuggestion call, make this a no-op; the city is
     * passed as an empty string.
     */
    public void requestSuggestion(final String keyword) {
        if (keyword != null && keyword.length() != 0) {
            if (suggestionSearch != null) {
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(""));
            }
        }
    }

    /**
     * Needs initGeoCoder first; the item's label is the city and detail followed by key is the
     * address, and the answer arrives in onGetGeoCodeResult.
     */
    public void geocodeAddress(KeyValueItem item) {
        if (geoCoder != null) {
            geoCoder.geocode(new GeoCodeOption().city(item.label).address(item.detail + item.key));
        }
    }

    /**
     * Called by RouteDrawTask before each redraw and by clearRoute.
     */
    final void clearOverlays() {
        if (overlayList != null && !overlayList.isEmpty()) {
            for (OverlayHolder holder : overlayList) {
                holder.overlay.remove();
            }
        }
    }

    /**
     * Needs at least two markers in total; with fewer it returns true without searching. When the
     * start or end marker is missing, the first or last waypoint takes its place.
     */
    private boolean planRoute() {
        boolean rc = true;
        if (drivingOverlay != null) {
            drivingOverlay.removeFromMap();
        }

        int count = 0;
        if (fromMarker != null) {
            count++;
        }

        if (toMarker != null) {
            count++;
        }

        count += waypointMarkers.size();

        // Example: start, w1, w2 and end give nodes [start, w1, w2, end]; the ends become from and
        // to, and w1, w2 become pass-by nodes.
        if (count >= 2) {
            planNodes.clear();

            if (fromMarker != null) {
                planNodes.add(PlanNode.withLocation(fromMarker.getPosition()));
            }

            for (Marker marker : waypointMarkers) {
                planNodes.add(PlanNode.withLocation(marker.getPosition()));
            }

            if (toMarker != null) {
                planNodes.add(PlanNode.withLocation(toMarker.getPosition()));
            }

            // Both ends must be read before they are removed below; with exactly two nodes both
            // removals leave an empty list, so passBy is skipped.
            DrivingRoutePlanOption options = new DrivingRoutePlanOption().from(planNodes.get(0)).to(
                    planNodes.get(planNodes.size() - 1));

            planNodes.remove(0);
            planNodes.remove(planNodes.size() - 1);

            if (planNodes.size() > 0) {
                options = options.passBy(planNodes);
            }

            // The dialog and the RouteWaitTask thread start only when the search call returned
            // true, a context exists and enableProgressDialog was called.
            rc = drivingSearch.drivingSearch(options);
            routing = false;
            if (rc && context != null && showProgress) {
                progressDialog = ProgressDialog.show(context, "提示", "努力生成路线,请稍后...");
                new Thread(new RouteWaitTask(this)).start();
            }
        }

        return rc;
    }

    /**
     * Destroys the driving, suggestion and geocoder searches, then takes everything drawn off the
     * map through clearRoute.
     */
    public void release() {
        if (drivingSearch != null) {
            drivingSearch.destroy();
        }

        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }

        if (geoCoder != null) {
            geoCoder.destroy();
        }

        clearRoute();
    }

    /**
     * routing is set true here and reset to false by planRoute once a search starts; without a
     * start icon nothing changes and true is returned.
     */
    public boolean setFromAndPlan(LatLng loc) {
        boolean rc = true;
        routing = true;
        if (MapIconManager.getTrackStartIcon() != null) {
            if (fromMarker != null) {
                fromMarker.remove();
            }
            fromMarker = addMarker(MapIconManager.getTrackStartIcon(), loc);
            fromMarker.setTitle("from");
            rc = planRoute();
        }
        return rc;

    }

    /**
     * At 16 waypoints it shows a toast and returns true without adding; otherwise the new marker
     * becomes lastMarker so a failed search can undo it.
     */
    public boolean addWaypointAndPlan(LatLng loc) {
        boolean rc = true;
        routing = true;
        if (waypointMarkers.size() >= 16) {
            showToast("亲，最多 16个途经点");
        } else {
            if (MapIconManager.getTrackPathIcon() != null) {
                Marker marker = addMarker(MapIconManager.getTrackPathIcon(), loc);
                marker.setTitle(nextMarkerIndex() + "");
                lastMarker = marker;
                waypointMarkers.add(marker);
                rc = planRoute();
            }
        }
        return rc;
    }

    /**
     * No end marker is placed until a start marker exists; that case returns true after the toast.
     */
    public boolean setToAndPlan(LatLng loc) {
        boolean rc = true;
        routing = true;
        if (fromMarker == null) {
            showToast("亲，请指定起点 ");
        } else {
            if (MapIconManager.getTrackEndIcon() != null) {
                if (toMarker != null) {
                    toMarker.remove();
                }

                toMarker = addMarker(MapIconManager.getTrackEndIcon(), loc);
                toMarker.setTitle("to");
                lastMarker = toMarker;
                rc = planRoute();
            }
        }
        return rc;

    }

    /**
     * The start is checked before the end, so only the first missing endpoint is named in the
     * toast.
     */
    public boolean checkEndpoints() {
        if (fromMarker == null) {
            showToast("亲，请指定起点 ");
            return false;
        }

        if (toMarker == null) {
            showToast("亲，请指定终点 ");
            return false;
        }

        return true;
    }

    /**
     * Returns null unless both endpoints exist; otherwise start, waypoints in insertion order,
     * then end.
     */
    public List<LatLng> buildPathPoints() {
        List<LatLng> pathPoints = null;
        if (fromMarker != null && toMarker != null) {
            pathPoints = new ArrayList<LatLng>();
            pathPoints.add(fromMarker.getPosition());
            for (Marker marker : waypointMarkers) {
                pathPoints.add(marker.getPosition());
            }

            pathPoints.add(toMarker.getPosition());
        }

        return pathPoints;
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

    public void setListener(MapDataCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns null when desc is null; callers that set a title check the icon first, so they get a
     * marker back.
     */
    private Marker addMarker(BitmapDescriptor desc, LatLng loc) {
        Marker marker = null;

        if (desc != null) {
            OverlayOptions options = new MarkerOptions().position(loc).icon(desc).zIndex(9).draggable(false);
            marker = (Marker) baiduMap.addOverlay(options);
        }

        return marker;
    }

    /**
     * Removes every waypoint whose title equals the selected one, then re-plans. The cursor
     * advances only when nothing was removed, so the element that shifts into place is still
     * checked.
     */
    @SuppressLint("NewApi")
    private void removeSelectedWaypoint() {
        if (selectedMarker != null && !selectedMarker.getTitle().isEmpty()) {
            int cursor = 0;
            while (cursor < waypointMarkers.size()) {
                if (waypointMarkers.get(cursor) != null
                        && waypointMarkers.get(cursor).getTitle().compareTo(selectedMarker.getTitle()) == 0) {
                    waypointMarkers.get(cursor).remove();
                    waypointMarkers.remove(cursor);
                } else {
                    cursor++;
                }
            }
            planRoute();
        }
    }

    /**
     * Endpoints are recognised by title ("from" or "to"), not by identity.
     */
    private boolean isNotEndpoint(Marker marker) {
        if (fromMarker != null && fromMarker.getTitle().compareTo(marker.getTitle()) == 0) {
            return false;
        } else if (toMarker != null && toMarker.getTitle().compareTo(marker.getTitle()) == 0) {
            return false;
        } else {
            return true;
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private int nextMarkerIndex() {
        markerCount++;
        return markerCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Fewer than two points are ignored. Existing endpoint markers are removed, and new ones at
     * the first and last point are added only when the custom flags are set. The whole list
     * becomes one polyline, with no sampling or splitting.
     */
    public void drawRoute(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        if (points.size() < 2) {
            return;
        }

        if (fromMarker != null) {
            fromMarker.remove();
        }


        if (toMarker != null) {
            toMarker.remove();
        }

        if (isStartCustom()) {
            fromMarker = addMarker(MapIconManager.getTrackStartIcon(), points.get(0));
        }

        addPolyline(points);

        if (isEndCustom()) {
            toMarker = addMarker(MapIconManager.getTrackEndIcon(), points.get(points.size() - 1));
        }
    }

    /**
     * Lists under two points are skipped, which also drops a leftover chunk of zero or one point
     * from RouteDrawTask. Recording the holder lets clearOverlays remove the line later.
     */
    public void addPolyline(List<LatLng> points) {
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
     * Only the first route line is used; drawing runs on a new thread, while the distance is
     * stored and reported to the listener at once.
     */
    private void onDrivingRouteFound(DrivingRouteResult result) {
        DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
        new Thread(new RouteDrawTask(this, drivingRouteLine)).start();
        distance = drivingRouteLine.getDistance();

        if (listener != null) {
            listener.onLevelChanged(distance);
        }
    }

    /**
     * Supplies the start and terminal icons for the SDK route overlay, using the empty icon unless
     * the custom flags are set; this class only calls removeFromMap on it.
     */
    class DrivingOverlay extends DrivingRouteOverlay {

        public DrivingOverlay(BaiduMap baiduMap) {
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
     * The end marker is removed and nulled; a waypoint is removed only if it is still the last
     * element of waypointMarkers.
     */
    private void removeLastMarker() {
        if (lastMarker != null) {
            if (lastMarker == toMarker) {
                toMarker.remove();
                toMarker = null;
            } else {
                if (waypointMarkers != null && !waypointMarkers.isEmpty()
                        && lastMarker == waypointMarkers.get(waypointMarkers.size() - 1)) {
                    lastMarker.remove();
                    waypointMarkers.remove(waypointMarkers.size() - 1);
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

    /**
     * Example: 12345 becomes 12.345, rounded half-up to one decimal, giving "12.3"; 0 gives "0.0".
     */
    public static String formatDistance(int distance) {
        float km = distance / 1000f;
        return new BigDecimal(km).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * The map-loaded, transit, walking and reverse-geocode callbacks are required by the
     * interfaces and do nothing.
     */
    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    /**
     * A null route-line list is treated as failure: the dialog closes, routing signals
     * RouteWaitTask, a toast shows and the last added marker is undone.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        baiduMap.hideInfoWindow();
        if (result.getRouteLines() != null) {
            onDrivingRouteFound(result);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                routing = true;
            }

            showToast("无法获取路线信息");
            removeLastMarker();
        }
    }

    /**
     * Always consumes the click. Untitled markers clear the selection, and endpoints leave it
     * unchanged. Any other marker gets a delete info window and becomes selectedMarker.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onMarkerClick(Marker marker) {
        baiduMap.hideInfoWindow();
        if (marker == null || marker.getTitle() == null || marker.getTitle().isEmpty()) {
            selectedMarker = null;
            return true;
        }

        if (isNotEndpoint(marker)) {
            InfoWindow infoWindow = new InfoWindow(MapIconManager.getTrackDelIcon(),
                    marker.getPosition(), 0, this);
            baiduMap.showInfoWindow(infoWindow);
            selectedMarker = marker;
        }
        return true;
    }

    /**
     * A tap on the delete info window removes the selected waypoint and re-plans.
     */
    @Override
    public void onInfoWindowClick() {
        baiduMap.hideInfoWindow();
        removeSelectedWaypoint();
    }

    /**
     * Errors are only logged, and empty results produce no callback. Otherwise each suggestion's
     * city, district and key become a KeyValueItem, and the list goes to the listener inside an
     * ItemListHolder.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.e("RoutePlanning", "onGetPoiResult error");
            return;
        }

        if (listener != null && res.getAllSuggestions() != null && !res.getAllSuggestions().isEmpty()) {
            List<KeyValueItem> items = new ArrayList<KeyValueItem>();
            for (SuggestionResult.SuggestionInfo si : res.getAllSuggestions()) {
                KeyValueItem item = new KeyValueItem(si.city, si.district, si.key);
                items.add(item);
            }

            ItemListHolder holder = new ItemListHolder();
            holder.setItems(items);
            listener.onItemSelected(holder);
        }
    }

    /**
     * The bitmap is always kept for getSnapshot; the listener hears of it only after a snapshot
     * was requested.
     */
    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        this.snapshot = snapshot;
        if (snapshotRequested) {
            listener.onIconLoaded(snapshot);
        }
    }

    /**
     * Passes the geocoded location to the listener as the new position.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult res) {
        if (listener != null) {
            listener.onPositionChanged(res.getLocation());
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {

    }
}
