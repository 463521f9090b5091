/*
 * Lets the user pick a route for an exercise from the local or history tab, or create one in
 * TrackEditActivity, and returns the choice as a SelectExeRouteInfo under "select_route" with
 * RESULT_OK. The int extra mode changes the flow: mode 1 hides the menu button, mode 2 adds a
 * second menu item and starts track editing without waiting for a result, and mode 0 sets the
 * local tab's upload flag to false. A local pick goes through openRouteDetail to
 * CyclingShowActivity under request 4352, whose result adds the picture path, city and province.
 * An edited track comes back under request 4353 as a RoutePlanningInfo. selectedRoute survives
 * recreation through the saved instance state.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.business.track.TrackEditActivity;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.io.File;

import unnamed.CyclingLineSelectMenuListener;
import unnamed.DefaultPopupMenu;
import unnamed.Logger;
import unnamed.TabPagerAdapter;

public class CyclingLineSelectActivity extends FragmentActivity implements
        View.OnClickListener {
    
    private CustomerViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TabPagerAdapter pagerAdapter;
    private LinearLayout menuButton;
    private int mode = 0;
    private DefaultPopupMenu popupMenu = null;
    private SelectExeRouteInfo selectedRoute = null;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		// selectedRoute is restored so that a result arriving after the activity was recreated can
		// still be added to the earlier selection.
		if (savedInstanceState != null) {
			selectedRoute = (SelectExeRouteInfo) savedInstanceState.getSerializable("select_route");
		}
		
		setContentView(R.layout.activity_cycling_select);
        
		// mode is read before initViews and initPager because both branch on it; a missing extra
		// counts as mode 0.
		mode = getIntent().getIntExtra("CyclingLineSelectActivity.param", 0);
        initViews();
        initPager();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("select_route", selectedRoute);
	}

	@Override
    public void onClick(View v) {
		switch(v.getId()){
        case R.id.secondary_page_title_back:
            this.finish();
            break;
		case R.id.secondary_page_title_btn_menu: 
		    // Guards against a click that arrives before the popup menu is built.
		    if (popupMenu != null) {
		        popupMenu.show(menuButton);
            }
			break;
		}
	}
	
	private void initViews(){
        ((TextView)findViewById(R.id.secondary_page_title_text)).setText(getString(R.string.select_route_title));
		((LinearLayout)findViewById(R.id.secondary_page_title_back)).setOnClickListener(this);
		menuButton = (LinearLayout)findViewById(R.id.secondary_page_title_btn_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
		
		viewPager = (CustomerViewPager) findViewById(R.id.ranking_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
		// This overrides the VISIBLE set a few lines above, so only mode 1 ends with the menu
		// button hidden.
		if (mode == 1) {
		    menuButton.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.VISIBLE);
        }
		// The menu is built in every mode, even when its button is hidden; only mode 2 gets the
		// second item.
		popupMenu = new DefaultPopupMenu(this);
        popupMenu.addItem(-1, "创建路书", 1);
        if (mode == 2) {
            popupMenu.addItem(-1, "下载路书", 2);
        }
        
        popupMenu.setListener(new CyclingLineSelectMenuListener(this));
	}
	
	public static void launchTrackEdit(CyclingLineSelectActivity act){
		act.startTrackEdit();
	}
	private void startTrackEdit(){
		Intent intent = new Intent(this, TrackEditActivity.class);
		Bundle b=new Bundle();
		b.putString("name", "25");
		intent.putExtras(b);
		// In mode 2 the editor starts without a request code, so nothing returns here. Every other
		// mode sets RESPOND_FLAG_KEY and waits on request 4353.
		if (mode == 2) {
		    startActivity(intent);
		} else {
		    intent.putExtra(TrackEditActivity.RESPOND_FLAG_KEY, true);
		    startActivityForResult(intent, 4353);
        }
	}
	
	private void initPager(){
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		CyclingLineLocalSelectFragment localFragment = new CyclingLineLocalSelectFragment();
		// Only mode 0 passes arguments; in other modes the fragment keeps its default upload flag
		// of true.
		if (mode == 0) {
		    Bundle bundle = new Bundle();
            bundle.putBoolean("cyclingline_local_container_uploadflag", false);
            localFragment.setArguments(bundle);
        }
		pagerAdapter.addFragment(localFragment, "本地路书");
		CyclingLineHistorySelectFragment historyFragment = new CyclingLineHistorySelectFragment();
        pagerAdapter.addFragment(historyFragment, "历史轨迹");
		
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// Opens on the local tab without animation. The offscreen limit of 2 keeps both tab
		// fragments alive while the user switches.
		viewPager.setCurrentItem(0, false);
		viewPager.setOffscreenPageLimit(2);
	}
	
    
    /**
     * The route is stored before launching, because the result handler for 4352 builds on
     * selectedRoute rather than on the returned intent.
     */
    public void openRouteDetail(SelectExeRouteInfo route) {
        if (route != null) {
            this.selectedRoute = route;
            Intent intent = new Intent(this, CyclingShowActivity.class);
            intent.putExtra("select_route", route);
            startActivityForResult(intent, 4352);
        }        
    }
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled detail screen falls through to super only.
        if(requestCode == 4352
                && resultCode == -1){
            String picPath =null;
            if (data != null) {
                picPath = data.getStringExtra("file_path");
            }
            selectedRoute.setPicPath(picPath);
            String city = data.getStringExtra("city");
            String province = data.getStringExtra("province");
            Logger.error("city", city + " ---" + province);
            // When the selection has no route info, a new ExerciseRoute is made that holds only
            // city and province.
            ExerciseRoute route = selectedRoute.getRouteInfo();
            if (route == null) {
                route = new ExerciseRoute();
            }
            route.setCity(city);
            route.setProvince(province);
            selectedRoute.setRouteInfo(route);
            Intent result = new Intent();
            result.putExtra("select_route", selectedRoute);
            setResult(RESULT_OK, result);
            this.finish();
        }
        
        else if(requestCode == 4353
                && resultCode == -1){
            if(data != null){
                RoutePlanningInfo routeInfo = (RoutePlanningInfo) data.getSerializableExtra("intent_data");
                if (routeInfo != null) {
                    if (selectedRoute == null) {
                        selectedRoute = new SelectExeRouteInfo();
                    }
                    // Both paths come from the route's folder and tag: folder "/r" and tag "t"
                    // give track "/r/t" and picture "/r/t.png". Only the distance is copied into
                    // the new ExerciseRoute.
                    selectedRoute.setTrackPath(routeInfo.getPath() + File.separator + routeInfo.getTag());
                    selectedRoute.setPicPath(routeInfo.getPath() + File.separator + routeInfo.getTag() + ".png");
                    ExerciseRoute route = new ExerciseRoute();
                    route.setDistance(routeInfo.getDistance());
                    selectedRoute.setRouteInfo(route);
                    Intent result = new Intent();
                    result.putExtra("select_route", selectedRoute);
                    setResult(RESULT_OK, result);
                    this.finish();
                }
            }
        }
        // Reached for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
