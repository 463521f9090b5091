/*
 * Shows the cities of an already chosen country and state, and reports the user's pick. The intent
 * supplies the UserInfo, the city list, an updateType and the chosen country and state names; a
 * city the user already has is moved to the top, followed by a "B" row. When updateType is 15, a
 * tap writes the city into the UserInfo and posts it for saving, and the screen closes only after
 * a successful CitySaveResultEvent. With any other updateType, a tap posts a CitySelectedEvent,
 * which this screen also receives and closes on.
 */
package com.norbenex.client.business.settings.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AreaGroupAdapter;
import unnamed.CitySaveResultEvent;
import unnamed.CitySelectedEvent;
import unnamed.ErrorMessages;
import unnamed.Logger;
import unnamed.UserInfoHolder2;

public class CitySelectInCityActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private final String TAG = CitySelectInCityActivity.class.getSimpleName();
	
	/**
	 * Raw list from the intent, used only when a current city exists.
	 */
	private List<String> cityList = new ArrayList<String>();
	/**
	 * The rows actually shown and indexed by onItemClick.
	 */
	private List<String> groupList = new ArrayList<String>();
	/**
	 * Entries of groupList that are passed to the adapter as section headers.
	 */
	private List<String> sectionHeaders = new ArrayList<String>();
	private AreaGroupAdapter cityAdapter = null;
	private String selectedCity;
	private ListView cityListView;

	private LinearLayout titleBackView;
	private TextView titleTextView;
	private UserInfo userInfo;
	private int updateType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		setContentView(R.layout.activity_select_state_or_city);
		userInfo = new UserInfo();
        Intent intent = getIntent();
        // Replaces the placeholder created above with the intent's "UserInfo" extra; selectedCity
        // is set only when that user's city is non-empty.
        userInfo = (UserInfo) intent.getExtras().get("UserInfo");
        if (userInfo.getCity() != null && !userInfo.getCity().equals("")) {
            selectedCity = userInfo.getCity();
        }
        updateType = intent.getExtras().getInt("updateType");
		initViews();
	}

	private void initViews() {
		titleBackView = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);
		titleTextView.setText("地区选择");
		loadCityList();
		cityListView = (ListView) findViewById(R.id.state_or_city_group_list);
		cityAdapter = new AreaGroupAdapter(this, groupList, sectionHeaders,selectedCity);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(this);

	}
	
	/**
	 * With no current city, groupList is the intent list itself. Otherwise the current city is
	 * moved to the front, followed by a "B" entry. Example: [Beijing, Shanghai, Tianjin] with
	 * Shanghai gives [Shanghai, B, Beijing, Tianjin] and headers [B]. Any exception is printed and
	 * the lists keep what they hold.
	 */
	public void loadCityList() {
		try {
			if (selectedCity == null || selectedCity.equals("")) {
				groupList = (List<String>) getIntent().getExtras().get("CityList");
			} else {
				cityList = (List<String>) getIntent().getExtras().get("CityList");
				if(cityList.contains(selectedCity)){
					groupList.add(selectedCity);
					// Removing the city stops it from appearing twice once the rest of the list is
					// appended.
					cityList.remove(selectedCity);
					groupList.add("B");
					sectionHeaders.add("B");
				} 
				groupList.addAll(cityList);
			}  
		} catch (Exception e) {
			e.printStackTrace();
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes groupList, so it includes the moved city and the "B" row.
		String city = groupList.get(position);
		if (updateType == 15) {
			userInfo.setCountry(getIntent().getExtras().getString("SelectedCountry"));
			userInfo.setProvince(getIntent().getExtras().getString("SelectedState"));
			userInfo.setCity(city);
			EventBus.getDefault().post(new UserInfoHolder2(userInfo, 15));
		} else {
			EventBus.getDefault().post(new CitySelectedEvent(getIntent().getExtras().getString("SelectedCountry"),getIntent().getExtras().getString("SelectedState"),city ));
		}
		
	}
	
	
    /**
     * Finishes only for updateType 15 with code 0; any other result, including other update types,
     * shows the message for its code.
     */
    public void onEventMainThread(CitySaveResultEvent citySaveResultEvent) {
        if (citySaveResultEvent != null) {
        	if (citySaveResultEvent.getUpdateType() == 15 && citySaveResultEvent.getCode() == 0) {
        		Logger.info(TAG, citySaveResultEvent.getUserInfo().getCity());
                finish();
            } else {
            	showToast(ErrorMessages.getMessage(citySaveResultEvent.getCode()));
            }
        }
    }

	

	 /**
	  * Closes after any CitySelectedEvent, including the one this screen posts itself.
	  */
	 public void onEventMainThread(CitySelectedEvent citySelectedEvent) {
		 if(citySelectedEvent != null){
			 finish();
		 }
    }
}
