/*
 * Compound view that shows GPS state through one nested LabelStatusView. Every constructor leads
 * to the three-argument one, which inflates the layout, binds the child and sets an initial open
 * or closed state from GpsChecker. Callers then push later states through setGpsStatus, which maps
 * each status to an icon, a label and a text color. Tapping the child opens the system location
 * settings.
 */
package com.norbenex.client.sport.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.gps.EventGpsStatus;
import com.norbenex.client.gps.EventGpsStatus.GPS_STATUS;

import unnamed.GpsChecker;

public class GpsStatusView extends LinearLayout {

	@Bind(R.id.gps_status_view_id)
	LabelStatusView mGpsStatusView;
	
	public GpsStatusView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public GpsStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public GpsStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private void initView() {
		// Inflation must come before ButterKnife.bind, because bind resolves mGpsStatusView by id
		// among the children just added.
		inflate(getContext(), R.layout.gps_status_view, this);
		ButterKnife.bind(this);
		// Only GPS_OPEN or GPS_CLOSE can be chosen here; finer states arrive later through
		// setGpsStatus.
		if (GpsChecker.isGpsEnabled(getContext(), false)){
			setGpsStatus(EventGpsStatus.GPS_STATUS.GPS_OPEN);
		} else {
			setGpsStatus(EventGpsStatus.GPS_STATUS.GPS_CLOSE);
		}
	}
	
	public void setStatusIconView(int resId) {
		mGpsStatusView.setIcon(resId);
	}
	
	public void setLabelView(int resId) {
		mGpsStatusView.setLabel(resId);
	}
	
	public void setGpsStatus(EventGpsStatus.GPS_STATUS status) {
		// Null is ignored, and a status that matches no branch leaves the current icon, label and
		// color in place.
		if (status != null) {
			if (status == GPS_STATUS.GPS_CLOSE){
				// Closed is the only state drawn with color_40_white text; every other branch uses
				// color_white.
				mGpsStatusView.setIconAndLabel(R.drawable.signals_0, R.string.gps_status_close);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_40_white));
			} else if (status == GPS_STATUS.GPS_OPEN){
				mGpsStatusView.setIconAndLabel(R.drawable.signals_2, R.string.gps_status_valid);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_white));
			} else if (status == GPS_STATUS.GPS_VALID) {
				mGpsStatusView.setIconAndLabel(R.drawable.signals_4, R.string.gps_status_valid);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_white));
			} else if (status == GPS_STATUS.GPS_IN_VALID) {
				// GPS_IN_VALID is the only case with the invalid label and the gps_locing_bg icon.
				mGpsStatusView.setIconAndLabel(R.drawable.gps_locing_bg, R.string.gps_status_invalid);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_white));
			} else if (status == GPS_STATUS.GPS_HIGH){
				mGpsStatusView.setIconAndLabel(R.drawable.signals_4, R.string.gps_status_valid);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_white));
			} else if (status == GPS_STATUS.GPS_LOW) {
				mGpsStatusView.setIconAndLabel(R.drawable.signals_2, R.string.gps_status_valid);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_white));
			}else if (status == GPS_STATUS.GPS_STOP) {
				mGpsStatusView.setIconAndLabel(R.drawable.signals_2, R.string.gps_status_valid);
				mGpsStatusView.setTextColor(getResources().getColor(R.color.color_white));
			}
		}
	}
	
	@OnClick(R.id.gps_status_view_id)
	public void onGps() {
		// ACTION_LOCATION_SOURCE_SETTINGS opens the system screen where location can be switched
		// on.
		getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
