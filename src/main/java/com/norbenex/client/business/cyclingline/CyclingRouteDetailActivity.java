/*
 * Route detail page that first shows the summary CyclingLineRoute from the "intent_data" extra,
 * then asks the server for the full CyclingLineDetail. RouteDetailLoadCallback stores the result
 * through setDetail and binds it through bindDetail, which also fills the picture grid. The share
 * button builds a URL and title from string resources. The OK button downloads the route through
 * RoutePlanner with a SaveRouteCallback unless the database already holds it. Until the detail
 * arrives, detail is null and the OK button does nothing.
 */
package com.norbenex.client.business.cyclingline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineBase;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.business.cyclingline.metadata.ReqCyclingRouteDetail;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.metadata.ExercisePic;
import com.norbenex.client.metadata.RespRouteId;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbDriverHelper;
import unnamed.ShareHelper;
import unnamed.DensityUtil2;
import unnamed.BitmapUtils;
import unnamed.StringUtils;
import unnamed.RoutePlanner;
import unnamed.PicGridClickListener;
import unnamed.ShowRouteClickListener;
import unnamed.RouteDetailLoadCallback;
import unnamed.SaveRouteCallback;
import unnamed.RefreshRunnable;
import unnamed.CyclingRouteHelper;

/**
 * 路线详情
 */
public class CyclingRouteDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView publisherView, downloadCountView, routeCodeView,
			nameView, startView, endView, distanceView, upgradeDistanceView,
			descView;
	private ImageView routeImageView;
	private RatingBar ratingBar;
	private MultiImageGridView picGridView;
	private TextView shareButton;

	/**
	 * route is the summary from the intent; detail is filled only by the detail-load callback
	 * through setDetail.
	 */
	private CyclingLineRoute route;
	private CyclingLineDetail detail;

	/**
	 * Built in onCreate with the same light-gray color for all three placeholder arguments.
	 */
	private DisplayImageOptions imageOptions;
	private Button okButton = null;

	// 以下静态方法供回调类访问本页面
	public static CyclingLineDetail getDetail(CyclingRouteDetailActivity activity) {
		return activity.detail;
	}

	public static CyclingLineDetail setDetail(
			CyclingRouteDetailActivity activity, CyclingLineDetail detail) {
		activity.detail = detail;
		return detail;
	}

	public static void requestRouteById(CyclingRouteDetailActivity activity,
			long routeId) {
		activity.requestRouteById(routeId);
	}

	public static void showToast(CyclingRouteDetailActivity activity, String msg) {
		activity.showToast(msg);
	}

	public static void refreshDetailView(CyclingRouteDetailActivity activity) {
		activity.refreshDetailView();
	}

	public static void bindDetail(CyclingRouteDetailActivity activity,
			CyclingLineDetail detail) {
		activity.bindDetail(detail);
	}

	public static void showMessage(CyclingRouteDetailActivity activity, String msg) {
		activity.showToast(msg);
	}

	public static void showTip(CyclingRouteDetailActivity activity, String msg) {
		activity.showToast(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycling_route_detail);
		route = (CyclingLineRoute) getIntent().getSerializableExtra(
				"intent_data");
		// The options must exist before bindRoute runs, because bindRoute passes them to
		// ImageLoader for the thumbnail.
		imageOptions = DisplayImageOptionsFactory.placeholderOptions(
				R.color.color_gray_light, R.color.color_gray_light,
				R.color.color_gray_light);
		initViews();

		// The summary is bound first so the page shows content while the detail request is
		// pending.
		bindRoute(route);
		loadRouteDetail();
	}

	private void initViews() {
		TextView textView = (TextView) findViewById(R.id.secondary_page_title_text);
		textView.setText(getString(R.string.route_detail_title));
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

		shareButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setText(getString(R.string.share_label));
		shareButton.setOnClickListener(this);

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
		routeImageView = (ImageView) findViewById(R.id.route_img_id);
		picGridView = (MultiImageGridView) findViewById(R.id.pic_grid_view);
		okButton = (Button) findViewById(R.id.ok_btn_id);
		okButton.setOnClickListener(this);

		picGridView.setOnPicClickListener(new PicGridClickListener(this));
		routeImageView.setOnClickListener(new ShowRouteClickListener(this));
	}

	private void bindRoute(CyclingLineRoute route) {
		if (route != null) {
			UserInfo user = route.getUser();
			if (user != null) {
				publisherView.setText(user.getNickName());
			}

			CyclingLineBase base = route.getRoute();
			if (base != null) {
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
				// The route thumbnail is requested only for a non-empty URL; otherwise the
				// ImageView keeps what it had.
				if (!TextUtils.isEmpty(base.getGpxPicThumbUrl())) {
					ImageLoader.getInstance().displayImage(
							base.getGpxPicThumbUrl(), routeImageView,
							imageOptions);
				}
			}
		}
	}

	private void bindDetail(CyclingLineDetail detail) {
		if (detail != null) {
			// Rebinding with the detail's route overwrites the summary values shown from the
			// intent.
			bindRoute(detail.getRoute());

			picGridView.setPics(toMultiPics(detail.getPicUrlList()));
		}
	}

	/**
	 * 转化Pic
	 */
	private List<MultiPic> toMultiPics(List<ExercisePic> picUrlList) {
		// Returns null, not an empty list, for null or empty input. Entries that are null or lack
		// a thumbnail URL are skipped, so 3 pictures with one missing thumbnail give 2 WEB
		// MultiPics, and all-missing input gives an empty list.
		List<MultiPic> result = null;
		if (picUrlList != null && !picUrlList.isEmpty()) {
			result = new ArrayList<MultiPic>(picUrlList.size());
			for (ExercisePic pic : picUrlList) {
				if (pic != null && !TextUtils.isEmpty(pic.getPicThumbUrl())) {
					MultiPic newPic = new MultiPic();
					newPic.setPath(pic.getPicThumbUrl());
					newPic.setPicType(MultiPic.PicType.WEB);
					result.add(newPic);
				}
			}
		}
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
		case R.id.ok_btn_id:
			downloadRoute();
			break;
		default:
			break;
		}
	}

	/**
	 * 分享路线
	 */
	private void shareRoute() {
		// Both strings are format templates. With a route they are filled with the route id, and
		// with the nickname and route name; without a route they are shared unformatted.
		String shareTarget = getString(R.string.post_share_cycling_line_url);
		String shareTitle = getString(R.string.post_share_cycling_line_label);
		if (route != null) {
			shareTarget = String.format(shareTarget,
					String.valueOf(route.getRoute().getRouteId()));
			shareTitle = String.format(shareTitle,
					route.getUser().getNickName(), route.getRoute()
							.getRouteName());
		}
		ShareHelper.getInstance().withContext(this)
				.shareSavedPic(shareTitle, shareTarget);
	}

	/**
	 * 获取路线详情
	 */
	private void loadRouteDetail() {
		if (route != null) {
			ReqCyclingRouteDetail req = new ReqCyclingRouteDetail();
			// The route image is requested at the full screen width and 200dp high, and each photo
			// at 90x90dp, all converted to pixels for this device.
			req.routeId = route.getRoute().getRouteId();
			req.gpxPicWidth = BitmapUtils.getScreenWidth();
			req.gpxPicHeight = DensityUtil2.dpToPx(this, 200.0F);
			req.picWidth = DensityUtil2.dpToPx(this, 90.0F);
			req.picHeight = DensityUtil2.dpToPx(this, 90.0F);
			CyclingRouteHelper.getInstance().queryRouteDetail(this, req,
					new RouteDetailLoadCallback(this));
		}
	}

	/**
	 * 下载路线
	 */
	private void downloadRoute() {
		// Needs the loaded detail; before the detail callback has stored it, the button has no
		// effect.
		if (detail != null) {
			DbDriverHelper dbHelper = DbDriverHelper.getInstance();
			if (dbHelper != null) {
				CyclingLineRoute route = detail.getRoute();
				if (route != null) {
					CyclingLineBase base = route.getRoute();
					if (base != null) {
						if (dbHelper.isHasRoutePlanning(base.getRouteId())) {
							showToast("您已经下载该路书");
							return;
						}
					}
				}
			}
			// If the helper, route or base is missing, the stored check is skipped and the
			// download goes ahead. The dialog is shown before planRoute starts.
			showProgressDialog("下载中，请稍后");
			RoutePlanner.getInstance().planRoute(detail,
					new SaveRouteCallback(this));
		}
	}

	/**
	 * 刷新页面
	 */
	private void refreshDetailView() {
		// The refresh is posted to the UI thread so the callbacks can request it from any thread.
		runOnUiThread(new RefreshRunnable(this));
	}

	/**
	 * Sends a download-statistics request with the given route id for the callbacks to use.
	 */
	private void requestRouteById(long routeId) {
		RespRouteId newReq = new RespRouteId();
		newReq.setRouteId(routeId);
		CyclingRouteHelper.getInstance().statisticsDownload(this, newReq);
	}

}
