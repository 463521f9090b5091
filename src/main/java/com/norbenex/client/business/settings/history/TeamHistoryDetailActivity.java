/*
 * Shows one team ride's history as a two-page pager. Page 0 holds the chart fragment and page 1
 * holds the map fragment, and both read the serialized team record from the launching intent. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. While registered, its
 * onEvent methods take page-switch requests from either fragment, the saved screenshot path from
 * the map fragment, and the share response. onShareClick shows a loading dialog and starts a
 * type-1 share, either directly from page 0 or through a map snapshot from page 1. The dialog is
 * hidden when an EventShareResp arrives.
 */
package com.norbenex.client.business.settings.history;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.SaveRecordPagerAdapter;
import unnamed.IntValueHolder;
import unnamed.ScreenshotSavedEvent;
import unnamed.ShareHelper;
import unnamed.UserManager;
import unnamed.ShareHelper2;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RideDataUtils;
import unnamed.ToastRunnable;

public class TeamHistoryDetailActivity extends FragmentActivity implements View.OnClickListener{
	private final String logTag = TeamHistoryDetailActivity.class.getSimpleName();
	
	private LinearLayout titleLayout;
	private LinearLayout backButton;
	private TextView titleView;
	private TextView rightButton;
	private CustomerViewPager viewPager;
	private SaveRecordPagerAdapter pagerAdapter;
	
	private TeamHistoryDetailByMapFragment mapFragment;
	private List<BaseFragment>  fragments = new ArrayList<BaseFragment>();
	
	private UserTeamExerciseInfo teamData;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");		
		// Requested before setContentView, because Android only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
    	ActivityStack.getInstance().add(this);
    	setContentView(R.layout.activity_team_history_detail);
		EventBus.getDefault().register(this);
		
		// Precondition: the intent must carry this extra, since loadTeamData dereferences teamData
		// without a null check.
		teamData = (UserTeamExerciseInfo)getIntent().getSerializableExtra("team_history_data");
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		
    	// Must run before initViews, because the pager adapter is built from the fragments list
    	// and needs both fragments already in it.
    	loadTeamData();
    	
    	initViews();
	}
	
	@Override
	protected void onDestroy() {
		Log.i(logTag, "onDestroy");
		ActivityStack.getInstance().remove(this);
		
		// Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
		
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.tv_handler:
			onShareClick();
			break;			
		}
	}
	
	/**
	 * Any exception from showing the dialog is swallowed, so a failed show never blocks the share
	 * that follows.
	 */
	private void showLoading(){
    	try {
    		if(progressDialog != null && progressDialog.isShowing() == false){
        		progressDialog.show();
        	}
		} catch (Exception e) {
		}    	
    }
    
    private void hideLoading(){
    	try{
    		if(progressDialog != null && progressDialog.isShowing()){
        		progressDialog.dismiss();
        	}
    	} catch (Exception e) {
		}    	
    }
	
	private void onShareClick(){
		showLoading();
		
		// Page indexes follow the order loadTeamData adds the fragments: 0 is the chart and 1 is
		// the map.
		int currentIndex = viewPager.getCurrentItem();
		if(currentIndex == 0){
			ShareHelper2.startShare(this, 1, (UserExerciseInfo) null);
		}else{
			// Passes the title bar height so that saveSnapshot draws the map bitmap just below the
			// title in the composite image. The share then continues when ScreenshotSavedEvent
			// comes back.
			mapFragment.takeSnapshot(titleLayout.getMeasuredHeight());
		}
	}

	private void loadTeamData(){
		UserInfo me = UserManager.peekInstance().getCurrentUser();
		String myName = "";
		if(me != null){
			myName = me.getNickName();
		}
		
		// Runs before the fragments are built. Both fragments treat element 0 of the member array
		// as the current user, and the chart labels it "我".
		RideDataUtils.sortMembersByRank(teamData.getMemberCyclinginfo(), me);

		Bundle bundle = new Bundle();
		// One Bundle, holding the same team record, is handed to both fragments.
		bundle.putSerializable("team_history_data", teamData);

		TeamHistoryDetailByChartFragment chartFragment = new TeamHistoryDetailByChartFragment();
		chartFragment.setArguments(bundle);
		fragments.add(chartFragment);
		mapFragment = new TeamHistoryDetailByMapFragment();
		mapFragment.setArguments(bundle);
		fragments.add(mapFragment);
	}
	
	private void initViews(){
		titleLayout = (LinearLayout)findViewById(R.id.team_detail_title_layout);
		backButton = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleView = (TextView) findViewById(R.id.secondary_page_title_text);
		rightButton = (TextView)findViewById(R.id.tv_handler);
		viewPager = (CustomerViewPager)findViewById(R.id.viewpager);
		pagerAdapter = new SaveRecordPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
		
		viewPager.setAdapter(pagerAdapter);
		
		titleView.setText("队伍详细");
		rightButton.setText(R.string.share_label);
		
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	/**
	 * Only type-1 events with a non-empty path are shared; the map fragment posts exactly this
	 * type.
	 */
	public void onEvent(ScreenshotSavedEvent event){
		if(null != event && 1 == event.getType()){
			if(!StringUtils.isEmpty(event.getPath())){
				ShareHelper2.shareImagePath(this, 1, event.getPath());	
			}			
		}
	}
	
   	/**
   	 * The value is a page index: the chart fragment posts 1 to show the map, and the map fragment
   	 * posts 0 to show the chart. The second argument makes the switch animate.
   	 */
   	public void onEventMainThread(IntValueHolder holder){
   		viewPager.setCurrentItem(holder.getValue(),true);	
   	}
	
	/**
	 * The loading dialog is hidden for every response, but only type 1 is handled. A code of 0
	 * means success and hands the local image and URL to ShareHelper; any other code shows a
	 * failure toast.
	 */
	public void onEventMainThread(final EventShareResp eventShareResp) {
		hideLoading();
		if (null != eventShareResp && 1 == eventShareResp.getType()){
			
			if(eventShareResp.getnCode() == 0){
				ShareHelper.getInstance().withContext(this).shareWithUrls(eventShareResp.getLocalPath(), getString(R.string.recommend_to_friend),eventShareResp.getUrlString());
			}else{
				Log.i(logTag, "share error: " + eventShareResp.getnCode());
				showToast("分享失败");
			}
			
		}
	}
	
	/**
	 * Goes through runOnUiThread so it can be called from any thread.
	 */
	private void showToast(String text){
		runOnUiThread(new ToastRunnable(this, text));
	}
}
