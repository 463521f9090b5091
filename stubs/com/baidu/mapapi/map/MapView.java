// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map's Android View. It draws what its BaiduMap keeps
// (lines, ground images, markers, my position, the info window) on a plain background, without map tiles, and
// hands taps to the map's info-window, marker and map click listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX, downY;

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		setWillNotDraw(false);
		map = new BaiduMap(this, options != null ? options.mapStatus : null);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** Like the SDK's map, it takes the room that it is given, also where its size is wrap_content. */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
	}

	Bitmap snapshot() {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xfff2efe9);
		for (Overlay o : map.overlays) {
			if (o.options instanceof PolylineOptions) {
				PolylineOptions line = (PolylineOptions) o.options;
				Path path = new Path();
				for (LatLng p : line.points) {
					PointF s = map.toScreen(p);
					if (path.isEmpty()) {
						path.moveTo(s.x, s.y);
					} else {
						path.lineTo(s.x, s.y);
					}
				}
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(line.width);
				paint.setColor(line.color);
				canvas.drawPath(path, paint);
			} else if (o.options instanceof GroundOverlayOptions) {
				GroundOverlayOptions g = (GroundOverlayOptions) o.options;
				if (g.image != null && g.image.bitmap != null && g.bounds != null) {
					PointF ne = map.toScreen(g.bounds.northeast), sw = map.toScreen(g.bounds.southwest);
					canvas.drawBitmap(g.image.bitmap, null, new RectF(sw.x, ne.y, ne.x, sw.y), null);
				}
			}
		}
		for (Overlay o : map.overlays) {
			if (o instanceof Marker) {
				Marker m = (Marker) o;
				drawIcon(canvas, m.icon, m.getPosition(), 0);
			}
		}
		if (map.myLocationEnabled && map.myLocationData != null) {
			PointF s = map.toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xff3385ff);
			canvas.drawCircle(s.x, s.y, 8 * getResources().getDisplayMetrics().density, paint);
		}
		InfoWindow w = map.infoWindow;
		if (w != null) {
			drawIcon(canvas, w.icon, w.position, w.yOffset);
		}
	}

	private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng position, int yOffset) {
		RectF r = iconRect(icon, position, yOffset);
		if (r != null && icon.bitmap != null) {
			canvas.drawBitmap(icon.bitmap, null, r, null);
		}
	}

	/** Where an icon stands: its bottom centre on the point, raised by yOffset pixels. */
	private RectF iconRect(BitmapDescriptor icon, LatLng position, int yOffset) {
		if (icon == null || icon.bitmap == null || position == null) {
			return null;
		}
		PointF s = map.toScreen(position);
		float w = icon.bitmap.getWidth(), h = icon.bitmap.getHeight();
		return new RectF(s.x - w / 2, s.y - h - yOffset, s.x + w / 2, s.y - yOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				onTap(event.getX(), event.getY());
			}
		}
		return true;
	}

	private void onTap(float x, float y) {
		InfoWindow w = map.infoWindow;
		RectF r = w == null ? null : iconRect(w.icon, w.position, w.yOffset);
		if (r != null && r.contains(x, y)) {
			if (w.listener != null) {
				w.listener.onInfoWindowClick();
			}
			return;
		}
		Object[] overlays = map.overlays.toArray();
		for (int i = overlays.length - 1; i >= 0; i--) {
			Overlay o = (Overlay) overlays[i];
			if (o instanceof Marker) {
				r = iconRect(((Marker) o).icon, ((Marker) o).getPosition(), 0);
				if (r != null && r.contains(x, y) && map.markerClickListener != null) {
					map.markerClickListener.onMarkerClick((Marker) o);
					return;
				}
			}
		}
		if (map.mapClickListener != null) {
			map.mapClickListener.onMapClick(map.fromScreen(x, y));
		}
	}
}
