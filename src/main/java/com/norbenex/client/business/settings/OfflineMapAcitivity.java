/*
 * Lists the cities that the offline map SDK offers, in an expandable list, with each city's size
 * and download state. loadOfflineCities initializes the SDK with this activity as its listener and
 * fetches the city records. The inner adapter turns top-level records into group rows and their
 * childCities into child rows. Each item row reads the SDK's current progress for its city and the
 * downloadingCities ID list to choose its label. Progress callbacks refresh the list so labels
 * follow the download, and the SDK object is released in onDestroy.
 */
package com.norbenex.client.business.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.OfflineMapDownloadClickListener;

public class OfflineMapAcitivity extends BaseActivity implements View.OnClickListener,MKOfflineMapListener {

	private ExpandableListView		cityListView	= null;
	private ArrayList<MKOLSearchRecord> cityList = null;
	private MKOfflineMap			offlineMap		= null;
	private OfflineCityAdapter	adapter		= null;
	/**
	 * City IDs kept as strings. An ID in this list marks its city as being downloaded, and the ID
	 * is dropped once that city's progress reaches 100.
	 */
	private List<String> downloadingCities = new ArrayList<String>(5);
	
	/**
	 * Static accessors that expose the shared ID list and the SDK object to objects holding this
	 * activity.
	 */
	public static List getDownloadingCities(OfflineMapAcitivity instance) {
		return instance.downloadingCities;
	}

	public static MKOfflineMap getOfflineMap(OfflineMapAcitivity acitivity) {
		return acitivity.offlineMap;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_map);
		initViews();
	}

	private void initViews() {
		LinearLayout backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText(R.string.setting_offline);
		cityListView = (ExpandableListView)findViewById(R.id.expand_listview_id);
		loadOfflineCities();
		
	}
	
	/**
	 * 获取支持离线下载的城市列表，并填充到ListView中
	 */
	private void loadOfflineCities() {
		offlineMap = new MKOfflineMap();
		// This activity implements the SDK listener interface, so passing it here routes state
		// changes to onGetOfflineMapState.
		offlineMap.init(this);
		
		//获取支持离线地图的城市
		cityList = offlineMap.getOfflineCityList();
		// The adapter is created only when at least one city comes back. Otherwise the list view
		// gets no adapter.
		if (cityList != null && !cityList.isEmpty()) {
			adapter = new OfflineCityAdapter();
			cityListView.setAdapter(adapter);
		}
	}
	
	public class OfflineCityAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return (cityList == null) ? 0 : cityList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int count = 0;
			if (cityList == null)
				count = 0;
			else {
				// A null record counts as having no children, and so does a record whose
				// childCities is null.
				MKOLSearchRecord big = cityList.get(groupPosition);
				if (big == null)
					count = 0;
				else{
					ArrayList<MKOLSearchRecord> childrenCities = big.childCities;
					count = (childrenCities==null)? 0:childrenCities.size();
				}
			}
			return count;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return (cityList == null) ? null:cityList.get(groupPosition);
	        
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return (cityList == null) ? null:cityList.get(groupPosition).childCities.get(
					childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// IDs are plain positions, so child IDs repeat from one group to the next, and
			// hasStableIds reports false.
			return groupPosition;
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// convertView is never reused. Each call inflates a new row, so every
			// notifyDataSetChanged rebuilds rows with fresh progress. A record with cityType 2
			// gets a full item row with size and download label, and any other type gets a
			// name-only header.
			MKOLSearchRecord big = cityList.get(groupPosition);
			if (big.cityType == 2) {
				return getCityItemView(big);
			}
			return getCityNameView(big.cityName);
		}

		/**
		 * 获取省份下属的城市列表项
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			View v = null;
			MKOLSearchRecord big = cityList.get(groupPosition);
			// 省份
			if (big.cityType == 1){
				MKOLSearchRecord small = (MKOLSearchRecord) big.childCities.get(childPosition);
				if (small != null){
					v = getCityItemView(small);
				}
			}else if (big.cityType == 0){
			}
			return v;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}
		
	}
	
	/**
	 * 获取列表项的view
	 * 
	 * @param record
	 *            当前城市的记录
	 * @return 该列表项view
	 */
	
	public View getCityItemView(MKOLSearchRecord record){
		View view = null;
		if (record != null){
			LayoutInflater inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.offline_city_item, null);
			TextView name = (TextView) view.findViewById(R.id.city_name_id);
			TextView size = (TextView) view.findViewById(R.id.size_id);
			TextView dlTextView = (TextView) view.findViewById(R.id.statue_id);
			
			name.setText(record.cityName);
			size.setText(formatSize(record.size));
			// Progress is looked up per city ID. A null result means the SDK holds no download
			// record for that city.
			MKOLUpdateElement updateInfo = offlineMap.getUpdateInfo(record.cityID);
			if (updateInfo != null) {
				// At 100 the row shows as downloaded and disabled, and the ID leaves
				// downloadingCities. At 0, or with no record, it shows 0% and is disabled if the
				// ID is already listed, and otherwise shows the download label. In between, for
				// example at 45, it shows 45% while listed and the continue label otherwise. Only
				// the 100 and 0 cases set a background.
				if (updateInfo.ratio == 100) {
					downloadingCities.remove(String.valueOf(record.cityID));
					dlTextView.setText(R.string.have_download_label);
					dlTextView.setEnabled(false);
					dlTextView.setBackgroundResource(R.drawable.btn_gray_bg);
				} else if(updateInfo.ratio == 0){
					if (downloadingCities.contains(String.valueOf(record.cityID))) {
						dlTextView.setText("0%");
						dlTextView.setEnabled(false);
					} else {
						dlTextView.setText(R.string.download_label);
						dlTextView.setEnabled(true);
					}
					dlTextView.setBackgroundResource(R.drawable.btn_bg_green);
				} else {
					if (downloadingCities.contains(String.valueOf(record.cityID))) {
						dlTextView.setText(updateInfo.ratio + "%");
						dlTextView.setEnabled(false);
					} else {
						dlTextView.setText(R.string.continue_label);
						dlTextView.setEnabled(true);
					}
				}
			} else {
				if (downloadingCities.contains(String.valueOf(record.cityID))) {
					dlTextView.setText("0%");
					dlTextView.setEnabled(false);
				} else {
					dlTextView.setText(R.string.download_label);
					dlTextView.setEnabled(true);
				}
			}
			// The listener is built with the progress object read above, which may be null, plus
			// the record and the label view.
			dlTextView.setOnClickListener(new OfflineMapDownloadClickListener(this, updateInfo, record,dlTextView ));
		}
		return view; 
	}
	
	/**
	 * 获取城市名称项view（省份/全国）
	 * @param cityName 省份/全国名称
	 * @return 返回该项view
	 */
	public View getCityNameView(String cityName) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.offline_city_name, null);
		TextView name = (TextView) v.findViewById(R.id.city_name_id);
		name.setText(cityName);
		return v;
	}

	/**
	 * Below 1,048,576 the size is divided by 1024 in integer arithmetic, so 1536 shows as 1K and
	 * 1023 as 0K. From there up it shows megabytes with one decimal, so 1,572,864 shows as 1.5M.
	 */
	public String formatSize(int size) {
		String str = "";
		if (size < (1024 * 1024)) {
			double i = (size / 1024);
			str = String.format("%dK", (int) i);
		} else {
			double i = (size / (1024.0 * 1024.0));
			str = String.format("%.1fM", i);
		}
		return str;
	}
	
	public void onDestroy() {
		super.onDestroy();
		/**
		 * 退出时，销毁离线地图模块
		 */
		if (offlineMap != null) {
			offlineMap.destroy();
		}
	}
	
	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			// For download updates, state carries a city ID. A known record triggers a full list
			// refresh that rebuilds every row label.
			MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
			//处理下载进度更新提示
			if (update != null) {
				adapter.notifyDataSetChanged();
			}
		}
		break;
		// New-map and version notices are only logged or ignored and leave the list unchanged.
		case MKOfflineMap.TYPE_NEW_OFFLINE:
			// 有新离线地图安装
			Log.d("OfflineDemo",String.format("add offlinemap num:%d", state)); 
			break;
		case MKOfflineMap.TYPE_VER_UPDATE:
			// 版本更新提示
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;

		default:
			break;
		}			
	}

}
