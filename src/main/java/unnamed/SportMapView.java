package unnamed;

import android.content.Context;

import com.norbenex.client.common.map.basemap.model.LatLngData;

import java.util.List;

/**
 * 运动地图
 */
public interface SportMapView extends MvpView {

	void showProgress();

	void hideProgress();

	void showEmpty();

	void showRetry();

	void showMessage(String msg);

	Context getHostContext();

	/** 在地图上画出这些点（路书） */
	void showMarkers(List<LatLngData> markers);

	void checkInBounds(LatLngData stopPoint);

	RouteController getRouteController();

	void zoomToSpan(LatLngData leftTop, LatLngData rightBottom);

	void changeSportType(int type);

	void updateLocation(LatLngData location);
}
