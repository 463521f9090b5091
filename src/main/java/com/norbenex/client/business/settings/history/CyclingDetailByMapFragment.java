package com.norbenex.client.business.settings.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.map.view.MyRoleMapView;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.util.List;

import unnamed.CyclingDetailByMapCallback;
import unnamed.MapUtils;
import unnamed.TrackPointUtils;

/**
 * 骑行详情: 地图上的骑行轨迹
 */
public class CyclingDetailByMapFragment extends BaseFragment {

	private UserExerciseInfo exerciseInfo;
	private MyRoleMapView mapView;

	public static void drawTrackPoints(CyclingDetailByMapFragment fragment, List<TrackPoint> trackPoints) {
		fragment.postTrack(trackPoints);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			exerciseInfo = (UserExerciseInfo) args.getSerializable("CyclingDetailByMapFragment.cycling.data");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		mapView = new MyRoleMapView(getActivity(), false);
		layout.addView(mapView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (exerciseInfo != null) {
			TrackPointUtils.loadTrackPoints(exerciseInfo, new CyclingDetailByMapCallback(this));
		}
		return layout;
	}

	private void postTrack(final List<TrackPoint> trackPoints) {
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				drawTrack(trackPoints);
			}
		});
	}

	private void drawTrack(List<TrackPoint> trackPoints) {
		if (mapView == null || trackPoints == null || trackPoints.isEmpty()) {
			return;
		}
		TrackPoint first = trackPoints.get(0);
		TrackPoint last = trackPoints.get(trackPoints.size() - 1);
		LatLng start = MapUtils.convertFromGps(first.getLatitude(), first.getLongitude());
		LatLng end = MapUtils.convertFromGps(last.getLatitude(), last.getLongitude());
		mapView.setStartPoint(start);
		mapView.setEndPoint(end);
		for (TrackPoint point : trackPoints) {
			mapView.addTrackPoint(MapUtils.convertFromGps(point.getLatitude(), point.getLongitude()));
		}
		mapView.zoomToBounds(start, end);
	}
}
