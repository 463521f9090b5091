package com.norbenex.client.business.settings.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AreaGroupAdapter;
import unnamed.CitySaveResultEvent;
import unnamed.CitySelectLocationListener;
import unnamed.CitySelectedEvent;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.RegionXmlParser;
import unnamed.UserInfoHolder2;

/**
 * 地区选择第一步：选国家，再选省份(州)，然后到 CitySelectInCityActivity 选城市。
 * updateType 15：修改个人信息的地区；16：注册时选择城市。
 */
public class CitySelectInCountryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final String TAG = CitySelectInCountryActivity.class.getSimpleName();
	private static final String REGION_FILE = "LocList.xml";

	private List<String> groupList = new ArrayList<String>();
	private List<String> sectionHeaders = new ArrayList<String>();
	private AreaGroupAdapter areaAdapter = null;
	private ListView areaListView;

	private LinearLayout titleBackView;
	private TextView titleTextView;
	private UserInfo userInfo;
	private int updateType;
	private String selectedCountry = null;
	private TextView locationText;
	private BDLocation location;
	private LocationCallback locationListener = new CitySelectLocationListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_state_or_city);
		Intent intent = getIntent();
		userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		updateType = intent.getIntExtra("updateType", 16);

		titleBackView = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);
		titleTextView.setText("地区选择");
		areaListView = (ListView) findViewById(R.id.state_or_city_group_list);
		areaListView.setOnItemClickListener(this);
		locationText = (TextView) findViewById(R.id.city_select_location_text);
		showCountries();

		LocationHelper helper = LocationHelper.getOrCreateInstance();
		if (helper == null) {
			helper = LocationHelper.getInstance(getApplicationContext());
		}
		if (helper != null) {
			helper.registerListener(locationListener);
		}
	}

	@Override
	protected void onDestroy() {
		if (LocationHelper.getOrCreateInstance() != null) {
			LocationHelper.getOrCreateInstance().unregisterListener(locationListener);
		}
		super.onDestroy();
	}

	public static String getLogTag(CitySelectInCountryActivity activity) {
		return activity.TAG;
	}

	public static BDLocation setLocation(CitySelectInCountryActivity activity, BDLocation location) {
		activity.location = location;
		return location;
	}

	public static BDLocation getLocation(CitySelectInCountryActivity activity) {
		return activity.location;
	}

	public static TextView getLocationText(CitySelectInCountryActivity activity) {
		return activity.locationText;
	}

	private void showCountries() {
		selectedCountry = null;
		showList(loadRegions(null, null), userInfo.getCountry());
	}

	private void showStates(String country, List<String> states) {
		selectedCountry = country;
		showList(states, country.equals(userInfo.getCountry()) ? userInfo.getProvince() : null);
	}

	/** 当前选中的一项排在最前，后面跟一个分组标签 */
	private void showList(List<String> items, String selected) {
		groupList = new ArrayList<String>();
		sectionHeaders = new ArrayList<String>();
		List<String> rest = new ArrayList<String>(items);
		if (selected != null && rest.contains(selected)) {
			groupList.add(selected);
			rest.remove(selected);
			groupList.add("B");
			sectionHeaders.add("B");
		}
		groupList.addAll(rest);
		areaAdapter = new AreaGroupAdapter(this, groupList, sectionHeaders, selected);
		areaListView.setAdapter(areaAdapter);
	}

	/** country 为空时读国家列表，state 为空时读该国的省份，否则读该省的城市 */
	private List<String> loadRegions(String country, String state) {
		List<String> regions = null;
		InputStream in = null;
		try {
			in = getAssets().open(REGION_FILE);
			if (country == null) {
				regions = RegionXmlParser.parseCountries(in);
			} else if (state == null) {
				regions = RegionXmlParser.parseStates(in, country);
			} else {
				regions = RegionXmlParser.parseCitiesByState(in, state);
			}
		} catch (Exception e) {
			Logger.error(TAG, "load regions failed. " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return regions == null ? new ArrayList<String>() : regions;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = groupList.get(position);
		if (selectedCountry == null) {
			List<String> states = loadRegions(item, null);
			if (states.isEmpty()) {
				postSelected(item, "", "");
			} else {
				showStates(item, states);
			}
		} else {
			ArrayList<String> cities = new ArrayList<String>(loadRegions(selectedCountry, item));
			if (cities.isEmpty()) {
				postSelected(selectedCountry, item, "");
			} else {
				Intent intent = new Intent(this, CitySelectInCityActivity.class);
				intent.putExtra("UserInfo", userInfo);
				intent.putExtra("updateType", updateType);
				intent.putExtra("CityList", cities);
				intent.putExtra("SelectedCountry", selectedCountry);
				intent.putExtra("SelectedState", item);
				startActivity(intent);
			}
		}
	}

	private void postSelected(String country, String state, String city) {
		if (updateType == 15) {
			userInfo.setCountry(country);
			userInfo.setProvince(state);
			userInfo.setCity(city);
			EventBus.getDefault().post(new UserInfoHolder2(userInfo, 15));
		} else {
			EventBus.getDefault().post(new CitySelectedEvent(country, state, city));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (selectedCountry != null) {
			showCountries();
		} else {
			finish();
		}
	}

	public void onEventMainThread(CitySaveResultEvent citySaveResultEvent) {
		if (citySaveResultEvent != null && citySaveResultEvent.getUpdateType() == 15
				&& citySaveResultEvent.getCode() == 0) {
			finish();
		}
	}

	public void onEventMainThread(CitySelectedEvent citySelectedEvent) {
		if (citySelectedEvent != null) {
			finish();
		}
	}
}
