/*
 * Supplies a map widget with shared controls and leaves all map work to subclasses. Every
 * constructor ends in initView. initView inflates the base layout, keeps the inner map container
 * for a subclass to fill, and sends the locate, zoom and export button clicks to onClick. onClick
 * turns those clicks into locateMe, zoomOut or zoomIn, or hands them to the registered
 * ExportListener. The abstract methods cover camera moves, markers, image saving, bounds checks
 * and map lifecycle, all in LatLngData positions.
 */
package com.norbenex.client.common.map.basemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.dodola.rocoo.Hack;
import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.util.List;

import com.norbenex.client.R;
import unnamed.OnMarkClickListener;

public abstract class BaseAbstractMapView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Receives an exported map bitmap; subclasses take it through setExportCallback.
	 */
	public interface ExportCallback {
		void onExport(Bitmap bitmap);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	// 定位按钮
	private ImageButton locButton;

	private ImageButton zoomOutButton;

	private ImageButton zoomInButton;

	private ImageButton exportButton;

	/**
	 * 经纬度判断误差范围
	 */
	protected final float epsilon = 0.0000001f;

	// 地图标注点
	public OnMarkClickListener markClickListener = null;

	private LinearLayout mapContainer = null;
	private ExportListener exportListener;

	/**
	 * A plain flag read and written through its getter and setter; it does not change the locate
	 * button, whose visibility only hideMyLocIcon alters here.
	 */
	private boolean myLocIconShow = false;

	public LinearLayout getMapContainer() {
		return mapContainer;
	}

	public BaseAbstractMapView(Context context) {
		// Each shorter constructor passes down to the three-argument one, so initView runs once
		// per instance.
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public BaseAbstractMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public BaseAbstractMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private void initView() {
		// Inflated with no parent and then added, so the root layout parameters from the XML are
		// not applied.
		View mapView = LayoutInflater.from(getContext()).inflate(
				R.layout.base_map_view_layout, null);
		addView(mapView);
		mapContainer = (LinearLayout) mapView
				.findViewById(R.id.mapViewContainer);

		locButton = (ImageButton) mapView
				.findViewById(R.id.loc);

		zoomOutButton = (ImageButton) mapView
				.findViewById(R.id.map_zoom_out);

		zoomInButton = (ImageButton) mapView
				.findViewById(R.id.map_zoom_in);

		exportButton = (ImageButton) mapView
				.findViewById(R.id.map_export_line);

		// All four buttons share this view as listener, and onClick tells them apart by id.
		exportButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		locButton.setOnClickListener(this);

	}

	public void setExportListener(ExportListener listener) {
		this.exportListener = listener;
	}

	public void setOnMarkClickListener(OnMarkClickListener listener) {
		this.markClickListener = listener;
	}

	public interface ExportListener {
		void onClick();
	}

	public abstract void setExportCallback(ExportCallback callback);

	@Override
	public void onClick(View v) {
		// Ids are tested one by one, and any other id does nothing. Export is forwarded only when
		// a listener is set.
		if (v.getId() == R.id.loc) {
			locateMe();
		} else if (v.getId() == R.id.map_zoom_out) {
			zoomOut();
		} else if (v.getId() == R.id.map_zoom_in) {
			zoomIn();
		} else if (v.getId() == R.id.map_export_line) {
			if (exportListener != null) {
				exportListener.onClick();
			}
		}
	}

	public void hideMyLocIcon() {
		locButton.setVisibility(View.GONE);
	}

	public void showExportIcon() {
		exportButton.setVisibility(View.VISIBLE);
	}

	public void hideExportIcon() {
		exportButton.setVisibility(View.GONE);
	}

	/**
	 * Sets the background, not the image source, so any src drawable from the layout is drawn on
	 * top of it.
	 */
	public void setExportIcon(int srcID) {
		exportButton.setBackgroundResource(srcID);
	}

	public boolean getMyLocIconShow() {
		return myLocIconShow;
	}

	public void setMyLocIconShow(boolean myLocIconShow) {
		this.myLocIconShow = myLocIconShow;
	}

	/**
	 * 地址定位
	 */
	public abstract void locateMe();

	/**
	 * 地图放大
	 */
	public abstract void zoomIn();

	public abstract void zoomOut();

	/**
	 * 地图移动动画到某个经纬度位置
	 * 
	 * @param location
	 */
	public abstract void animateTo(LatLngData location);

	/**
	 * 设置地图打点坐标位置
	 * 
	 * @param location
	 */
	public abstract void setLocation(LatLngData location);

	public abstract void moveToLocation(LatLngData location);

	/**
	 * 保存地图运动轨迹图片
	 * 
	 * @param center
	 * @param bitmap
	 */
	public abstract String saveMapImage(LatLngData center, Bitmap bitmap);

	/**
	 * 获取地图中心点经纬度位置
	 */
	public abstract LatLngData getMapCenter();

	/**
	 * 设置地图中心点经纬度位置
	 */
	public abstract void setMapCenter(LatLngData centerxy);

	/**
	 * 清除地图上的标注点
	 */
	public abstract void clearOverlays();

	/**
	 * 销毁地图
	 */
	public abstract void destroyMap();

	public abstract void pauseMap();

	public abstract void resumeMap();

	/**
	 * 刷新地图
	 */
	public abstract void refreshMap();

	/**
	 * 格式化经纬度位置
	 * 
	 * @param location
	 * @param precision
	 */
	public abstract String formatLocation(LatLngData location, int precision);

	/**
	 * 判断指定经纬度是否在可视区域
	 * 
	 * @param location
	 */
	public abstract boolean isInBounds(LatLngData location);

	/**
	 * 添加经纬度标注列表
	 * 
	 * @param locations
	 */
	public abstract boolean addMarkers(List<LatLngData> locations);

	/**
	 * 围绕中心点自适应放大显示所有标注点位置
	 * 
	 * @param spanX
	 * @param spanY
	 */
	public abstract void zoomToSpan(LatLngData spanX, LatLngData spanY);

	/**
	 * 地图手势操作开关设置
	 * 
	 * @param enable
	 */
	public abstract void setTouchEnabled(boolean enable);

	/**
	 * 更新定位的头像
	 */
	public abstract void updateMyLocation();

	public abstract void setShowBgOverLayer(int setCenterIndex);

	public abstract void setOnMapClickListener(OnMapClickListener listener);
}
