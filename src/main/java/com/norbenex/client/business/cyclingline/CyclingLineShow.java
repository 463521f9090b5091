/*
 * Shows a finished ride's recorded track on a map, with its data panel, and lets the user share a
 * picture of it or move on to the export screen. onCreate reads a UserExerciseInfo from the
 * "intent_data" extra, builds the views, and has loadRoute hand the track file to a
 * RouteTrackPresenter that draws it. Helper callback classes outside this class reach its private
 * state and methods through the public static bridges. Sharing runs in order: takeSnapshot asks
 * the map for a bitmap, saveSnapshot merges it with the data panel and writes a JPEG for sharing,
 * and the outcome arrives later in onEventMainThread.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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
import com.norbenex.client.business.settings.history.CyclingDataView;
import com.norbenex.client.map.view.RoleMapView;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;

import unnamed.LocationHelper;
import unnamed.MapUtils;
import unnamed.ShareHelper;
import unnamed.ShareHelper2;
import unnamed.FileUtils;
import unnamed.BitmapUtils;
import unnamed.ShowCallback;
import unnamed.ShowStartGeoListener;
import unnamed.ShowEndGeoListener;
import unnamed.ShowSnapshotCallback;
import unnamed.RouteTrackPresenter;

/**
 * 显示骑行记录的路线详情
 */
public class CyclingLineShow extends BaseActivity implements View.OnClickListener {

	private LinearLayout mapContainer = null;
	private Button exportGpxButton = null;

	private RoleMapView mapView = null;
	private TextView shareButton = null;
	private UserExerciseInfo exerciseInfo = null;
	private CyclingDataView dataView = null;

	/**
	 * Both stay null until the reverse-geocode listeners store a result through setStartPos and
	 * setEndPos. openExport forwards whatever they hold at click time, which may still be null.
	 */
	private String startPos = null;
	private String endPos = null;

	/**
	 * Created only in loadRoute, so it stays null when onCreate finishes early; onDestroy checks
	 * for that.
	 */
	private RouteTrackPresenter routeOverlay = null;

	// 以下静态方法供回调类访问本页面
	public static RouteTrackPresenter getRouteOverlay(CyclingLineShow show) {
		return show.routeOverlay;
	}

	/**
	 * Setters return the stored value so a callback can assign and use it in one expression.
	 */
	public static String setStartPos(CyclingLineShow show, String startPos) {
		show.startPos = startPos;
		return startPos;
	}

	public static void saveSnapshot(CyclingLineShow show, Bitmap bitmap) {
		show.saveSnapshot(bitmap);
	}

	public static void resolveAddresses(CyclingLineShow show, LatLng start,
			LatLng end) {
		show.resolveAddresses(start, end);
	}

	public static String getStartPos(CyclingLineShow show) {
		return show.startPos;
	}

	public static String setEndPos(CyclingLineShow show, String endPos) {
		show.endPos = endPos;
		return endPos;
	}

	public static String getEndPos(CyclingLineShow show) {
		return show.endPos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycling_line);
		exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra(
				"intent_data");
		// Without the extra the screen closes before any view exists. That is why onDestroy must
		// null-check mapView.
		if (exerciseInfo == null) {
			finish();
		} else {
			initViews();

			loadRoute();
		}
	}

	private void initViews() {
		TextView textView = (TextView) findViewById(R.id.secondary_page_title_text);
		textView.setText("详细");
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

		shareButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setText(R.string.share_label);
		shareButton.setOnClickListener(this);

		mapContainer = (LinearLayout) findViewById(R.id.map_group_id);
		// The map view is created at run time, not in the layout, and added to the container. Its
		// GPS layer is switched off.
		mapView = LocationHelper.getOrCreateInstance().createMapView(this,
				false);
		mapView.setGpsVisible(false);
		mapContainer.addView(mapView);
		dataView = (CyclingDataView) findViewById(R.id.cycling_view_id);
		dataView.setViewType(CyclingDataView.ViewType.CYCLING_MAP);
		dataView.bindData(exerciseInfo);

		exportGpxButton = (Button) findViewById(R.id.export_gpx_btn_id);
		exportGpxButton.setOnClickListener(this);
		setProgressCancelable(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mapView is null when onCreate finished without building views.
		if (mapView != null) {
			mapView.destroy();
		}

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
		case R.id.secondary_page_title_btn_right:
			shareRoute();
			break;
		case R.id.export_gpx_btn_id:
			openExport();
			break;

		default:
			break;
		}
	}

	private void shareRoute() {
		takeSnapshot();
	}

	private void openExport() {
		Intent cyclingOut = new Intent(this, ExportCyclingLineActivity.class);
		cyclingOut.putExtra("intent_data", exerciseInfo);
		cyclingOut.putExtra("start_pos", startPos);
		cyclingOut.putExtra("end_pos", endPos);
		startActivity(cyclingOut);
		// This screen closes after starting the export screen, so leaving the export screen does
		// not come back here.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 4096 with RESULT_OK also closes this screen; any other result
		// only reaches the base class.
		if (requestCode == 4096
				&& resultCode == RESULT_OK) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadRoute() {
		if (exerciseInfo != null) {
			// 判断下记录的点是否有值
			if (exerciseInfo.getLatitude() != 0
					&& exerciseInfo.getLongitude() != 0) {
				LatLng desPoint = new LatLng(exerciseInfo.getLatitude(),
						exerciseInfo.getLongitude());
				mapView.moveTo(desPoint);
			}
			// The track file is getPath() + separator + getTag(); a path "/data/tracks" with tag
			// "123" gives "/data/tracks/123".
			routeOverlay = new RouteTrackPresenter(this, mapView,
					exerciseInfo.getPath() + File.separator
							+ exerciseInfo.getTag());
			routeOverlay.selectPoint(MapUtils.colorDarkGreen);
			routeOverlay.setListener(new ShowCallback(this));
			// The listener is attached before load so the ShowCallback receives the load result.
			routeOverlay.load();
		}
	}

	private void resolveAddresses(LatLng start, LatLng end) {
		// Each non-null endpoint gets its own GeoCoder, so the start and end lookups report to
		// separate listeners that fill startPos and endPos. A null endpoint leaves its field
		// unchanged.
		if (start != null) {
			GeoCoder geoCoder = GeoCoder.newInstance();
			ReverseGeoCodeOption reverseOption = new ReverseGeoCodeOption();
			reverseOption.location(start);

			geoCoder.reverseGeoCode(reverseOption);
			geoCoder.setOnGetGeoCodeResultListener(new ShowStartGeoListener(
					this));
		}

		if (end != null) {
			GeoCoder geoCoder = GeoCoder.newInstance();
			ReverseGeoCodeOption reverseOption = new ReverseGeoCodeOption();
			reverseOption.location(end);

			geoCoder.reverseGeoCode(reverseOption);
			geoCoder.setOnGetGeoCodeResultListener(new ShowEndGeoListener(this));
		}
	}

	public void takeSnapshot() {
		// The progress dialog stays up until onEventMainThread dismisses it.
		setProgressCancelable(true);
		showProgressDialog();
		mapView.getMapView().getMap().snapshot(new ShowSnapshotCallback(this));
	}

	/**
	 * 保存地图和本页面内容
	 */
	private void saveSnapshot(Bitmap bitmap) {
		// A new ARGB_8888 bitmap the size of the map snapshot gets the map first and the captured
		// data panel on top at (0,0). Any part of the panel beyond the map's size is clipped.
		Bitmap cyclingBmp = BitmapUtils.captureView(dataView);
		Bitmap src = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(src);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(cyclingBmp, 0, 0, null);
		String fileDir = ShareHelper2.getScreenShotDir(this);
		// The previous file is deleted first so the fixed name "screen_shot_cycling.jpeg" always
		// holds the newest picture.
		FileUtils.deleteFile(fileDir + File.separator
				+ "screen_shot_cycling.jpeg");
		FileUtils.saveBitmap(fileDir, "screen_shot_cycling.jpeg",
				src);

		// All three bitmaps are recycled once the file is written; from here on only the saved
		// file is used.
		if (src != null && !src.isRecycled()) {
			src.recycle();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		if (cyclingBmp != null && !cyclingBmp.isRecycled()) {
			cyclingBmp.recycle();
		}
		// Type 3 is passed here, and onEventMainThread accepts only responses whose type is 3.
		ShareHelper2.shareImagePath(this, 3, fileDir + File.separator
				+ "screen_shot_cycling.jpeg");
	}

	public void onEventMainThread(EventShareResp newResp) {
		dismissProgressDialog();
		// Any null response, other type or non-zero code shows "分享失败". Code 0 shares the local
		// path together with the returned URL.
		if (newResp != null && 3 == newResp.getType()) {
			if (newResp.getnCode() == 0) {
				ShareHelper.getInstance().withContext(this)
						.shareWithUrls(newResp.getLocalPath(),
								getString(R.string.recommend_to_friend),
								newResp.getUrlString());
			} else {
				showToast("分享失败");
			}
		} else {
			showToast("分享失败");
		}
	}

}
