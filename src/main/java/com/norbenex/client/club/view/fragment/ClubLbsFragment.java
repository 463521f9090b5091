/*
 * Shows one club member's location on a map next to the current user's. onCreate reads the member
 * and club id from the arguments and attaches a ClubLbsManager. onCreateView builds the map,
 * marker manager and location controller when a MapViewFactory instance exists. The first location
 * fix starts locateMember, which either centers on the user, warns that the member's sharing is
 * off, or asks the manager for the member's position. The manager answers through onMembersLoaded
 * and onMemberLocated, and markerModels maps marker ids to members so marker taps can be resolved.
 */
package com.norbenex.client.club.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.LatLngData;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.domain.model.ClubIntentData;
import com.norbenex.client.domain.model.ClubMemberModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClubTextHelper;
import unnamed.ClubNavigator;
import unnamed.ClubLbsManager;
import unnamed.ClubLbsMarkerCallback;
import unnamed.ClubLbsToggleListener;
import unnamed.ClubLbsMarkClickListener;
import unnamed.ClubLbsMoveCallback;
import unnamed.LbsView;
import unnamed.MapMarkerManager;
import unnamed.LocationController;
import unnamed.MarkerClickInfo;
import unnamed.MarkerInfo;
import unnamed.ConfirmDialog;
import unnamed.MapViewFactory;
import unnamed.UserManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClubLbsFragment extends ClubBaseFragment implements LbsView, LocationController.LocationListener2 {
    /**
     * Passed to the search screen in onSearch and compared in onActivityResult; only results
     * carrying this code are handled.
     */
    private final int requestCode = 4101;
    @Bind(R.id.secondary_page_title_text)
    TextView titleView;
    @Bind(R.id.user_icon_id)
    CircleImageView mIconView;
    @Bind(R.id.user_name_id)
    TextView mNameView;
    @Bind(R.id.dis_view_id)
    public TextView mDisView;
    @Bind(R.id.lbs_view_id)
    public TextView mLbsView;
    @Bind(R.id.map_container_id)
    RelativeLayout mMapContainerView;

    @Bind(R.id.secondary_page_title_menu_btn)
    ImageView mRightBtn;

    @Bind(R.id.lbs_btn_id)
    ToggleButton mLbsOpenBtn;

    @Bind(R.id.lbs_layout_id)
    LinearLayout mLbsLayout;

    /**
     * Stays 0 when the arguments carry no intent data.
     */
    private long clubId = 0l;

    private BaseAbstractMapView mapView;
    private MapMarkerManager mapController;

    private LocationController locationHelper = null;
    private LatLngData myLocation = null;

    private ClubLbsManager lbsManager;

    private ClubMemberModel memberModel;

    /**
     * Keyed by the id the map returns for each saved marker image; cleared and refilled whenever
     * the marker set is redrawn.
     */
    private Map<String, ClubMemberModel> markerModels = new HashMap<>(5);

    private DisplayImageOptions imageOptions = null;

    private ClubIntentData intentData = null;

    /**
     * Holds the last loaded members; selectMarker refills it from markerModels before redrawing.
     */
    private List<ClubMemberModel> memberList = null;
    private View rootView;

    public ClubLbsFragment() {
        // Never true; only keeps a reference to Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Accessors used by the listener classes.
    public static long getClubId(ClubLbsFragment fragment) {
        return fragment.clubId;
    }

    public static void onMarkerClicked(ClubLbsFragment fragment, MarkerClickInfo markerClickInfo) {
        // Routes a marker tap to the private selectMarker.
        fragment.selectMarker(markerClickInfo);
    }

    public static ClubLbsManager getLbsManager(ClubLbsFragment fragment) {
        return fragment.lbsManager;
    }

    @OnClick(R.id.user_icon_id)
    public void onUserInfo() {
        if (null != memberModel) {
            ClubNavigator.openUserInfo(getActivity(), memberModel.getUserId());
        }
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack() {
        getActivity().finish();
    }

    @OnClick(R.id.secondary_page_title_menu_btn)
    public void onSearch() {
        // The picked member comes back through onActivityResult under this same requestCode.
        ClubNavigator.openMemberSearch(this, clubId, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            intentData = (ClubIntentData) bundle.getSerializable("intent_data");
            if (null != intentData) {
                memberModel = intentData.memberModel;
                clubId = intentData.ClubId;
            }
        }

        // Created on each onCreate and detached in onDestroy; results come back through this
        // fragment's LbsView methods.
        lbsManager = new ClubLbsManager();
        lbsManager.attachView(this);

        imageOptions = DisplayImageOptionsFactory.userIconOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getCachedView();
        // With a cached view initMap is skipped, so the map, listeners and location controller are
        // built only with a fresh view.
        if (rootView == null) {
            rootView = inflateView(inflater, R.layout.club_lbs_fragment);
            ButterKnife.bind(this, rootView);
            initMap();
        }
        return rootView;
    }

    private void initMap() {

        // Without a factory instance, mapView, mapController and locationHelper all stay null.
        if (null != MapViewFactory.getInstance()) {
            titleView.setText(R.string.club_lbs_title);
            mRightBtn.setImageResource(R.drawable.title_icon_search);
            mRightBtn.setVisibility(View.VISIBLE);
            // Shows a zero distance until a real one is available.
            mDisView.setText(ClubTextHelper.formatDistance(0f));
            mapView = MapViewFactory.getInstance().createMapView(getActivity());
            mapView.setTouchEnabled(true);

            mapController = MapViewFactory.getInstance().createMarkerManager(mapView);
            mapController.setCallback(new ClubLbsMarkerCallback(this));

            // Shows the member's icon, name and switch state before any location arrives.
            updateMemberView(memberModel);

            mLbsOpenBtn.setOnCheckedChangeListener(new ClubLbsToggleListener(this));

            mapView.setOnMarkClickListener(new ClubLbsMarkClickListener(this));

            locationHelper = MapViewFactory.getInstance().createLocationController(getActivity());
            if (null != locationHelper) {
                locationHelper.addListener(this);
                // Fixes arrive in onLocationChanged, which acts only on the first one.
                locationHelper.start();
            }
            if (null != mapView) {
                mapView.resumeMap();
                mMapContainerView.addView(mapView);
                mapView.destroyMap();
            }
        }
    }

    /**
     * Null input changes nothing; otherwise it also replaces memberModel, so later clicks and
     * queries use this member. The switch row is visible only for the current user, and the toggle
     * is checked when the stored status equals 1.
     */
    private void updateMemberView(ClubMemberModel model) {
        if (null != model) {
            memberModel = model;
            ImageLoader.getInstance().displayImage(model.getThumbIcon(), mIconView, imageOptions);

            mNameView.setText(model.getNickName());

            if(UserManager.getInstance().isCurrentUser(model.getUserId())){
                mLbsLayout.setVisibility(View.VISIBLE);
            }else {
                mLbsLayout.setVisibility(View.GONE);
            }
            mLbsOpenBtn.setChecked(UserManager.getInstance().getLbsStatus() == 1L);
        }
    }

    /**
     * Ignores taps with no id, taps with an id not in markerModels, and taps on the member already
     * shown. Otherwise it redraws every known member unselected except the tapped one, then draws
     * the tapped one selected, so markerModels again holds every member under fresh ids.
     */
    private void selectMarker(MarkerClickInfo markerClickInfo) {
        if (null == markerClickInfo
                || TextUtils.isEmpty(markerClickInfo.markerId)
                || !markerModels.containsKey(markerClickInfo.markerId)) {
            return;
        }
        ClubMemberModel model = markerModels.get(markerClickInfo.markerId);
        if (null != model && (null == memberModel || !memberModel.equals(model))) {
            mapView.resumeMap();

            if (null == memberList) {
                memberList = new ArrayList<>();
            } else {
                memberList.clear();
            }
            // Values are copied out before markerModels is cleared, because addMarkers writes the
            // new ids back into that map.
            memberList.addAll(markerModels.values());
            markerModels.clear();
            addMarkers(memberList, model);

            showBothMarkers(model);
            // The tapped member is drawn last with isSelect true, after the others were drawn
            // without it.
            addMarker(model, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each resource is released only if it was created, since initMap may not have run.
        if (null != locationHelper) {
            locationHelper.removeListener(this);
        }

        if (null != lbsManager) {
            lbsManager.detachView();
        }
        if (null != mapController) {
            mapController.release();
        }
        if (null != mapView) {
            mapView.clearOverlays();
        }
        if (markerModels != null) {
            markerModels.clear();
        }

        if (null != memberList) {
            memberList.clear();
        }

        ButterKnife.unbind(this);
    }

    @Override
    public void onMembersLoaded(List<ClubMemberModel> models) {
        // A null or empty list leaves both the map and memberList unchanged.
        if (models != null && !models.isEmpty()) {
            memberList = models;
            addMarkers(models, null);
        }
    }

    private void addMarkers(List<ClubMemberModel> models, ClubMemberModel exclude) {
        if (models != null) {
            for (ClubMemberModel model : models) {
                // Members equal to exclude are skipped; e.g. with three members and one excluded,
                // two markers are added.
                if(null!=model && (null==exclude || !exclude.equals(model))) {
                    addMarker(model, false);

                }
            }
        }
    }

    private void addMarker(ClubMemberModel model,boolean isSelect){
        if(null!=model) {
            Bitmap bm = ClubTextHelper.createMemberMarker(getActivity(), model, isSelect);
            LatLngData memberPt = new LatLngData(model.getLat(), model.getLon());
            if (null != memberPt) {
                String markerId = mapView.saveMapImage(memberPt, bm);
                // An empty id could never be matched by a tap, so such a member is not tracked.
                if (!TextUtils.isEmpty(markerId)) {
                    markerModels.put(markerId, model);
                }
            }
        }
    }

    @Override
    public void onMemberLocated(ClubMemberModel model) {
        // Ignored until the first own location fix, because showBothMarkers places the self marker
        // at myLocation.
        if (null != model && null != myLocation) {
            mapView.resumeMap();
            // Clears the id map so only the located member's marker is tracked.
            markerModels.clear();
            addMarker(model,true);

            showBothMarkers(model);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void setLbsSwitchEnabled(boolean enable) {
        mLbsOpenBtn.setEnabled(enable);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public Context context() {
        return getActivity();
    }

    private void requestMemberLocation() {
        if (null != memberModel) {
            lbsManager.queryMemberLocation(memberModel.getUserId(), clubId);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires an OK result, the matching request code and an intent. The local memberModel
        // shadows the field and reaches it only through onMemberResult.
        if (resultCode == Activity.RESULT_OK && this.requestCode == requestCode && null != data) {
            ClubMemberModel memberModel = (ClubMemberModel) data.getSerializableExtra("intent_data");
            if (null != memberModel) {
                onMemberResult(memberModel);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocationChanged(LatLngData data) {
        // Only the first fix is stored; later fixes are ignored, so myLocation stays at that first
        // position.
        if (null == myLocation) {
            myLocation = data;
            locateMember();
        }
    }

    /**
     * Three cases: if the member is the current user, the camera moves to the own fix; if
     * getIsLive is 0, a dialog says the member has not opened sharing; otherwise the position is
     * queried through the manager.
     */
    private void locateMember() {
        if (null != memberModel) {
            if(UserManager.getInstance().isCurrentUser(memberModel.getUserId())){
                moveCamera(myLocation);
            }else if(memberModel.getIsLive()==0){
                showLbsClosedDialog();
            }else {
                requestMemberLocation();
            }
        }
    }

    private void showLbsClosedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        // The member's nickname fills the placeholder in the tip string.
        dialog.setMessage(String.format(getString(R.string.not_open_lbs_tip), memberModel.getNickName()));
        dialog.setConfirmText(getString(R.string.i_know_label));
        dialog.show();
        dialog.hideCancelButton();
    }

    private void onMemberResult(ClubMemberModel model) {
        if (null != model) {
            mapView.resumeMap();
            // Updating the view first makes memberModel this member, so requestMemberLocation
            // queries the new user id.
            updateMemberView(model);
            requestMemberLocation();
        }
    }

    /**
     * Builds a self marker at myLocation with a fixed drawable, and a member marker at the
     * member's coordinates without an icon. It hands both to the marker manager, then centers the
     * camera on the member.
     */
    private void showBothMarkers(ClubMemberModel model) {
        if (null != model) {
            updateMemberView(model);
            MarkerInfo sefMarkerInfo = new MarkerInfo();
            sefMarkerInfo.position = myLocation;
            sefMarkerInfo.isSelf = true;
            sefMarkerInfo.icon = BitmapFactory.decodeResource(getResources(), R.drawable.club_lbs_my);

            LatLngData memberLatlng = new LatLngData(model.getLat(), model.getLon());
            MarkerInfo memberMarkerInfo = new MarkerInfo();
            memberMarkerInfo.position = memberLatlng;
            memberMarkerInfo.isSelf = false;

            mapController.showMarkers(sefMarkerInfo, memberMarkerInfo, 3);
            moveCamera(memberLatlng);
        }
    }

    private void moveCamera(LatLngData latLngData) {
        if (null != latLngData) {
            mapController.moveCamera(latLngData, new ClubLbsMoveCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
