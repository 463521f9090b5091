/*
 * Detail page for a downloaded-from-network route book: it shows the publisher and route fields
 * from the CyclingLineDetail extra and draws the route on a map. checkDownloadState decides where
 * the track comes from. If the local database already holds route planning for the route id, the
 * export button is hidden and the stored track file is loaded. Otherwise RoutePlanner is asked to
 * plan the route with a NetRouteDownloadListener. The export button runs planRoute again with a
 * NetRouteSaveListener unless the route is already stored. Helper callback classes reach the
 * private methods through the static bridges.
 */
package com.norbenex.client.business.cyclingline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineBase;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.RespRouteId;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.UserInfo;

import java.io.File;

import unnamed.DbDriverHelper;
import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.StringUtils;
import unnamed.RoutePlanner;
import unnamed.NetRouteDownloadListener;
import unnamed.NetRouteCallback;
import unnamed.NetRouteSaveListener;
import unnamed.RouteTrackPresenter;
import unnamed.CyclingRouteHelper;

/**
 * 网络路书详情页面
 */
public class CyclingNetRouteShow extends BaseActivity implements View.OnClickListener {

	private TextView publisherView, downloadCountView, routeCodeView,
			nameView, startView, endView, distanceView, upgradeDistanceView,
			descView;
	private RatingBar ratingBar;
	private CyclingLineDetail detail;

	private LinearLayout mapContainer = null;
	private Button exportButton = null;
	private RoleMapView mapView = null;
	private RouteTrackPresenter routeOverlay = null;

	// 以下静态方法供回调类访问本页面
	public static void requestRouteById(CyclingNetRouteShow show, long routeId) {
		show.requestRouteById(routeId);
	}

	public static void showToast(CyclingNetRouteShow show, String msg) {
		show.showToast(msg);
	}

	public static void loadRouteMap(CyclingNetRouteShow show, String fileName) {
		show.loadRouteMap(fileName);
	}

	public static void showMessage(CyclingNetRouteShow show, String msg) {
		show.showToast(msg);
	}

	public static void showTip(CyclingNetRouteShow show, String msg) {
		show.showToast(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycling_route_net_detail);
		detail = (CyclingLineDetail) getIntent().getSerializableExtra(
				"intent_data");
		// A missing extra closes the page before views or downloads are started.
		if (detail == null) {
			finish();
		} else {
			initViews();
			checkDownloadState();
		}
	}

	private void initViews() {
		TextView textView = (TextView) findViewById(R.id.secondary_page_title_text);
		textView.setText(getString(R.string.route_detail_title));
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

		mapContainer = (LinearLayout) findViewById(R.id.map_group_id);
		mapView = LocationHelper.getOrCreateInstance().createMapView(this,
				false);
		mapView.setGpsVisible(false);
		mapContainer.addView(mapView);

		publisherView = (TextView) findViewById(R.id.public_name_id);
		downloadCountView = (TextView) findViewById(R.id.download_count_id);
		routeCodeView = (TextView) findViewById(R.id.route_code_id);
		nameView = (TextView) findViewById(R.id.name_id);
		startView = (TextView) findViewById(R.id.start_id);
		endView = (TextView) findViewById(R.id.end_id);
		distanceView = (TextView) findViewById(R.id.distance_id);
		upgradeDistanceView = (TextView) findViewById(R.id.uprid_dis_id);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar_id);
		descView = (TextView) findViewById(R.id.desp_id);

		exportButton = (Button) findViewById(R.id.export_gpx_btn_id);
		exportButton.setOnClickListener(this);

		// 绑定数据
		bindRouteInfo(detail.getRoute());
	}

	private void bindRouteInfo(CyclingLineRoute route) {
		// Nested objects are checked one by one, so a missing user still lets the base fields
		// bind. A null route or base leaves the views at their layout defaults.
		if (route != null) {
			UserInfo user = route.getUser();
			if (user != null) {
				publisherView.setText(user.getNickName());
			}

			CyclingLineBase base = route.getRoute();
			if (base != null) {
				// The download count is filled into the format string resource
				// download_count_label.
				downloadCountView.setText(String
						.format(getString(R.string.download_count_label),
								base.getTotalDownloads()));
				routeCodeView.setText(base.getRouteSerialNumber());
				nameView.setText(base.getRouteName());
				startView.setText(base.getStartPoint());
				endView.setText(base.getEndPoint());
				descView.setText(base.getDescriptions());
				ratingBar.setRating(base.getLevel());
				distanceView.setText(StringUtils.formatNumber(
						(double) base.getDistance(), "###.##") + "km");
				upgradeDistanceView.setText(StringUtils.formatNumber(
						(double) base.getUpgradeDistance(), "###.##") + "km");
			}
		}
	}

	private void checkDownloadState() {
		if (detail != null) {
			DbDriverHelper dbHelper = DbDriverHelper.getInstance();
			if (dbHelper != null) {
				CyclingLineRoute route = detail.getRoute();
				if (route != null) {
					CyclingLineBase base = route.getRoute();
					if (base != null) {
						// 设置路书按钮
						if (dbHelper.isHasRoutePlanning(base.getRouteId())) {
							exportButton.setVisibility(View.GONE);

							// 加载路径
							RoutePlanningInfo info = dbHelper
									.queryRoutePlanningById(base.getRouteId());
							// If the database reports the route but the query returns null,
							// control falls through to the download with the button already
							// hidden.
							if (info != null) {
								String fileName = info.getPath()
										+ File.separator + info.getTag();
								loadRouteMap(fileName);
								return;
							}
						} else {
							exportButton.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			// 否则下载
			RoutePlanner.getInstance().planRoute(detail,
					new NetRouteDownloadListener(this));
		}
	}

	/**
	 * 展示地图
	 */
	private void loadRouteMap(String fileName) {
		// An empty or null name creates no overlay, leaving routeOverlay null for onDestroy's
		// check.
		if (!TextUtils.isEmpty(fileName)) {
			routeOverlay = new RouteTrackPresenter(this, mapView, fileName);
			routeOverlay.selectPoint(MapUtils.colorDarkGreen);
			routeOverlay.setListener(new NetRouteCallback(this));
			routeOverlay.load();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (routeOverlay != null) {
			routeOverlay.clear();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;

		case R.id.export_gpx_btn_id:
			exportRoute();
			break;

		default:
			break;
		}
	}

	private void exportRoute() {
		if (detail != null) {
			DbDriverHelper dbHelper = DbDriverHelper.getInstance();
			if (dbHelper != null) {
				CyclingLineRoute route = detail.getRoute();
				if (route != null) {
					CyclingLineBase base = route.getRoute();
					if (base != null) {
						// Stored routes only get a toast, and a null base reports "路书内容为空". A null
						// helper or route does nothing.
						if (dbHelper.isHasRoutePlanning(base.getRouteId())) {
							showToast("路书已经保存");
						} else {
							RoutePlanner.getInstance().planRoute(detail,
									new NetRouteSaveListener(this));
						}
					} else {
						showToast("路书内容为空");
					}
				}
			}
		}
	}

	/**
	 * Sends a download-statistics request carrying the route id; only the callback classes reach
	 * it, through the static bridge.
	 */
	private void requestRouteById(long routeId) {
		RespRouteId newReq = new RespRouteId();
		newReq.setRouteId(routeId);
		CyclingRouteHelper.getInstance().statisticsDownload(this, newReq);
	}

}
