/*
 * Hosts the route picker: a two-tab pager for local routes and exercise history, plus a menu to
 * create a route or, in mode 2, download one. The mode comes from the launching intent and decides
 * the menu items, the local tab's upload flag and how track editing is launched. A route chosen in
 * a tab opens in CyclingShowActivity. When that screen returns OK, or when track editing returns a
 * new route, the completed SelectExeRouteInfo is sent back to the caller with RESULT_OK.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.cyclingline.metadata.SelectExeRouteInfo;
import com.norbenex.client.business.track.TrackEditActivity;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;
import com.norbenex.client.metadata.RoutePlanningInfo;

import java.io.File;
import java.io.Serializable;

import unnamed.Analytics;
import unnamed.DefaultPopupMenu;
import unnamed.TabPagerAdapter;
import unnamed.Logger;
import unnamed.MenuItemListener;

public class CyclingLineSelectActivity extends FragmentActivity
implements View.OnClickListener{
	
	private CustomerViewPager pager;
    private PagerSlidingTabStrip tabStrip;
    private TabPagerAdapter pagerAdapter;
    private LinearLayout menuButton;
    /**
     * Mode from the "CyclingLineSelectActivity.param" extra, 0 by default. Mode 1 hides the menu
     * button; mode 2 adds the download item and opens track editing without waiting for a result.
     */
    private int mode = 0;
    //弹出的按钮菜单
    private DefaultPopupMenu popupMenu = null;
    
    /**
     * Route sent to CyclingShowActivity, kept so that screen's result can be merged into it.
     */
    private SelectExeRouteInfo selectedRoute = null;
    
	public CyclingLineSelectActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
    
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		if(arg0 != null){
			// Restored from saved state, so a result that arrives after the activity is recreated
			// still finds the route.
			selectedRoute = (SelectExeRouteInfo) arg0.getSerializable("select_route");
		}
		setContentView(R.layout.activity_cycling_select);
		mode = getIntent().getIntExtra("CyclingLineSelectActivity.param", 0);
		initViews();
		initPages();
		Analytics.onEvent(this, "View_FX46");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("select_route", selectedRoute);
	}
	
	private void initViews(){
		TextView titleEditText = (TextView)findViewById(R.id.secondary_page_title_text);
		titleEditText.setText(getString(R.string.select_route_title));
		LinearLayout backBtn = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		backBtn.setOnClickListener(this);
		
		menuButton = (LinearLayout)findViewById(R.id.secondary_page_title_btn_menu);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(this);
		
		pager = (CustomerViewPager) this.findViewById(R.id.ranking_pager);
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab_strip);
		if(mode == 1){
			menuButton.setVisibility(View.GONE);
		}
		else{
			menuButton.setVisibility(View.VISIBLE);
		}
		//初始化button菜单
		popupMenu = new DefaultPopupMenu(this);
		// The create item is always added; the download item is added only in mode 2.
		// MenuItemListener receives the clicks.
		popupMenu.addItem(-1
				, getString(R.string.route_create_label), 1);
		
		if(mode == 2){
			popupMenu.addItem(-1
					, getString(R.string.route_download_label), 2);
		}
		
		popupMenu.setListener(new MenuItemListener(this));
	}
	
	public static void launchTrackEdit(CyclingLineSelectActivity activity){
		activity.startTrackEdit();
	}
	
	private void startTrackEdit(){
		Intent intent = new Intent(this,TrackEditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", "25");
		intent.putExtras(bundle);
		// In mode 2 the editor is simply started; in other modes, request code 4353 brings the
		// edited route back to onActivityResult.
		if(mode == 2){
			startActivity(intent);
		}
		else{
			intent.putExtra(TrackEditActivity.RESPOND_FLAG_KEY, true);
			startActivityForResult(intent, 4353);
		}
	}
	
	private void initPages() {
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		//本地路段
		CyclingLineLocalSelectFragment localFragment = new CyclingLineLocalSelectFragment();
		// Only mode 0 passes false for the local tab's upload flag; other modes leave the
		// fragment's default of true.
		if(mode == 0){
			Bundle bundle = new Bundle();
			bundle.putBoolean("cyclingline_local_container_uploadflag", false);
			localFragment.setArguments(bundle);
		}
		pagerAdapter.addFragment(localFragment, this.getString(R.string.route_local_label));
		//历史记录
		CyclingLineHistorySelectFragment historyFragment = new CyclingLineHistorySelectFragment();
		pagerAdapter.addFragment(historyFragment, this.getString(R.string.route_history_label));
		//初始化pager
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		pager.setCurrentItem(0, false);
		//ViewPager设置预加载
        pager.setOffscreenPageLimit(2);
	}
	
	public void openRouteDetail(SelectExeRouteInfo route){
		if(route != null){
			selectedRoute = route;
			Intent intent = new Intent(this, CyclingShowActivity.class);
			intent.putExtra("select_route", route);
			// Request code 4352 marks results from the route detail screen.
			startActivityForResult(intent, 4352);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The detail screen's file path becomes the picture path, and its city and province are
		// set on the route info, which is created if missing.
		if(requestCode == 4352 && resultCode == RESULT_OK){
			String picPath = null;
			if(data != null){
				picPath = data.getStringExtra("file_path");
			}
			selectedRoute.setPicPath(picPath);
			String city = data.getStringExtra("city");
			String province = data.getStringExtra("province");
			
			Logger.error("city", city +" ---"+ province);
			
			ExerciseRoute exeRoute = selectedRoute.getRouteInfo();
			if(exeRoute == null){
				exeRoute = new ExerciseRoute();
			}
			exeRoute.setCity(city);
			exeRoute.setProvince(province);
			selectedRoute.setRouteInfo(exeRoute);
		
			Intent i = new Intent();
			i.putExtra("select_route", selectedRoute);
			setResult(RESULT_OK, i);
			finish();
		}else if(requestCode == 4353 && resultCode == RESULT_OK){
			if(data != null){
				// The edited route comes back in the "intent_data" extra and must be a
				// RoutePlanningInfo.
				Serializable s = data.getSerializableExtra("intent_data");
				if(s != null){
					RoutePlanningInfo info = (RoutePlanningInfo)s;
					
					if(info != null){
						if(selectedRoute == null){
							selectedRoute = new SelectExeRouteInfo();
						}
						
						//设置轨迹路径
						selectedRoute.setTrackPath(info.getPath()+File.separator+info.getTag() );
						//设置轨迹图片的路径
						selectedRoute.setPicPath(info.getPath()+File.separator+info.getTag()+".png");
						//设置路线的具体信息
						ExerciseRoute exeRoute = new ExerciseRoute();
						// The new route info carries only the distance and replaces any earlier
						// info. With path "/data/routes" and tag "r1", the track is
						// "/data/routes/r1" and the picture "/data/routes/r1.png".
						exeRoute.setDistance(info.getDistance());
						
						selectedRoute.setRouteInfo(exeRoute);
						Intent i = new Intent();
						i.putExtra("select_route", selectedRoute);
						setResult(RESULT_OK, i);
						finish();
					}
				}
			}
		}
		// Runs for every request code, including after a handled result has already called finish.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.secondary_page_title_back:
			this.finish();
			break;
		case R.id.secondary_page_title_btn_menu:
			if(popupMenu != null){
				popupMenu.show(menuButton);
			}
			break;
		}
	}
}
