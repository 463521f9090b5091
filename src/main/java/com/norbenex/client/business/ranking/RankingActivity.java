/*
 * Hosts a tabbed ranking screen. The integer ranking type arrives in the launching Intent and sets
 * the title, the header buttons, the request type given to three RankingFragment pages and the
 * share type. Sharing shows a progress dialog and calls ShareHelper2. The result comes back as an
 * EventShareResp on the EventBus, so the activity registers in onCreate and unregisters in
 * onDestroy. Only responses whose type matches this screen's share type go on to ShareHelper.
 * Opening another ranking from the popup menu starts a fresh instance of this same activity with a
 * new type extra.
 */
package com.norbenex.client.business.ranking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.UserExerciseInfo;

import de.greenrobot.event.EventBus;

import unnamed.DefaultPopupMenu;
import unnamed.RankingMenuClickListener;
import unnamed.ShareHelper;
import unnamed.ShareHelper2;
import unnamed.TabPagerAdapter;

/**
 * 排行榜
 */
public class RankingActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * Log tag used when a share response reports a non-zero code.
	 */
	private static final String tag=RankingActivity.class.getSimpleName();
	private CustomerViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private TabPagerAdapter pagerAdapter;
	
	private TextView titleText;
	private TextView shareButton;
	private LinearLayout backButton;
	private LinearLayout menuButton;
	private DefaultPopupMenu popupMenu;
	private ProgressDialog progressDialog;
	/**
	 * 排行榜类型,{ 全球排行:0, 好友排行:1, 同城排行:2 }
	 */
	private int rankingType=0;
	
	/**
	 * Static forwarder that exposes the private share() to other classes, which must pass the
	 * activity in explicitly.
	 */
	public static void startShare(RankingActivity rankingActivity) {
		rankingActivity.share();
	}
	
	/**
	 * Static forwarder to the private openRanking(), which starts a new RankingActivity for the
	 * given type code.
	 */
	public static void launchRanking(RankingActivity rankingActivity,int type){
		rankingActivity.openRanking(type);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before content is set, so this call has to precede
    	// setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
    	progressDialog=new ProgressDialog(this);
    	progressDialog.setMessage("正在加载...");
    	//注册消息接收
    	EventBus.getDefault().register(this);
    	
    	// A missing extra falls back to 0, the global ranking.
    	rankingType=getIntent().getIntExtra("RankingActivity.ranking.type", 0);
        // Order matters: initViews assigns the views that updateTitle and initPager use, and the
        // title it sets is only replaced for non-zero types.
        initViews();
        updateTitle();
        initPager();
    }

    @Override
    public void onClick(View view) {
    	switch (view.getId()) {
		// Each case matches a header view that initViews registered with this listener; clicks
		// from any other id do nothing.
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.secondary_page_title_btn_right:
			share();
			break;
		case R.id.secondary_page_title_btn_menu:
			// The popup is anchored below the menu button view.
			popupMenu.show(menuButton);
			break;
		}
    }
    
    @Override
    protected void onDestroy() {
    	//解除消息绑定
    	EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * 更新标题显示
     */
    private void updateTitle(){
    	//更新标题
        if(rankingType==1){
        	// Type 0 keeps the "全球排行" title set in initViews; for example type 2 shows "同城排行",
        	// hides the menu and shows the share button.
        	titleText.setText("好友排行");
    	}else if(rankingType==2){
    		titleText.setText("同城排行");
    	}
        
        if(rankingType!=0){
        	menuButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 初始化界面
     */
    private void initViews() {
        viewPager = (CustomerViewPager)findViewById(R.id.ranking_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        menuButton = (LinearLayout) findViewById(R.id.secondary_page_title_btn_menu);
        shareButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setText("分享");
        shareButton.setOnClickListener(this);
        titleText.setText("全球排行");
        //init popup menu
		popupMenu=new DefaultPopupMenu(this);
		// Item ids 1 and 2 equal the rankingType codes for friend and city rankings; id 3 is
		// share; the first argument -1 is passed for every item.
		popupMenu.addItem(-1, "好友排行", 1);
		popupMenu.addItem(-1, "同城排行", 2);
		popupMenu.addItem(-1, "分享", 3);
		popupMenu.setListener(new RankingMenuClickListener(this));
    }

    /**
     * 打开排行榜
     */
    private void openRanking(int type){
    	// A new activity is always created, even for the current type, and this one stays on the
    	// back stack.
    	Intent intent=new Intent(RankingActivity.this,RankingActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	//设置排行榜类型
    	intent.putExtra("RankingActivity.ranking.type", type);
    	startActivity(intent);
    }
    
    private void initPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // This local String shadows the int field and holds the request name for the chosen
        // ranking type.
        String rankingType=getRankType();

        // The three pages share one request type and differ only in category: 1 for this week, 2
        // for this month, 0 for all time.
        Bundle b1 = new Bundle();
        b1.putInt("RankingFragment.category", 1);
        b1.putString("RankingFragment.type", rankingType);
        RankingFragment rankingFragment1 = new RankingFragment();
        rankingFragment1.setArguments(b1);
        pagerAdapter.addFragment(rankingFragment1, "本周");
        
        Bundle b2 = new Bundle();
        b2.putInt("RankingFragment.category", 2);
        b2.putString("RankingFragment.type", rankingType);
        RankingFragment rankingFragment2 = new RankingFragment();
        rankingFragment2.setArguments(b2);
        pagerAdapter.addFragment(rankingFragment2, "本月");
        
        Bundle b3 = new Bundle();
        b3.putInt("RankingFragment.category", 0);
        b3.putString("RankingFragment.type", rankingType);
        RankingFragment rankingFragment3 = new RankingFragment();
        rankingFragment3.setArguments(b3);
        pagerAdapter.addFragment(rankingFragment3, "全部");
        
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Opens on the third tab ("全部") without animation; an offscreen limit of 3 keeps all three
        // pages alive, so swiping between them does not rebuild their fragments.
        viewPager.setCurrentItem(2, false);
        viewPager.setOffscreenPageLimit(3);
    }
    
    private void share() {
    	// The dialog stays up until onEventMainThread receives the share response; the null
    	// exercise info is cast so the call resolves to the UserExerciseInfo overload.
    	showProgress();
		ShareHelper2.startShare(this,getShareType(),(UserExerciseInfo) null);
	}
    
    /**
     * 根据排行榜类型取得分享类型
     */
    private int getShareType() {
    	// Maps ranking type to share type: 0 gives 8, 1 gives 9, 2 gives 10, and any other value
    	// also gives 8.
    	int shareType=8;
    	if(rankingType==1){
    		shareType=9;
    	}else if(rankingType==2){
    		shareType=10;
    	}
		return shareType;
	}
    
    /**
     * 根据排行榜类型取得请求类型
     */
    private String getRankType() {
    	// Maps ranking type to a request name: 1 gives the friend query, 2 the city query, and 0
    	// or any other value the global query.
    	String requestType="queryAllRanking";
    	if(rankingType==1){
    		requestType="queryFriendRanking";
    	}else if(rankingType==2){
    		requestType="queryCityRanking";
    	}
		return requestType;
	}
    
    /**
	 * 显示消息加载对话框
	 */
	public void showProgress(){
		// Shows the dialog only if it exists and is not already showing; any exception is
		// swallowed, so callers carry on.
		try {
			if(progressDialog!=null&&!progressDialog.isShowing()){
				progressDialog.show();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 关闭消息加载对话框
	 */
	public void dismissProgress(){
		// Dismisses only when showing; exceptions are ignored, as in showProgress.
		try {
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 接收分享结果
	 */
	public void onEventMainThread(EventShareResp resp){
		// The dialog is closed for every share response, even ones for another share type; for
		// example, on a friend ranking (type 1) only responses with type 9 go on.
		dismissProgress();
		if(resp==null||getShareType()!=resp.getType()){
			return;
		}
		
		// Code 0 means success: the local file path and URL from the response are shared with the
		// recommend text; any other code is logged and shown as a toast.
		if(resp.getnCode()==0){
			ShareHelper.getInstance()
			.withContext(this)
			.shareWithUrls(
				resp.getLocalPath(),
				getString(R.string.recommend_to_friend), 
				resp.getUrlString());
		}else{
			Log.i(tag, "share error: "+resp.getnCode());
			showToast("分享失败");
		}
	}
	
	protected void showToast(String alert) {
		// A long toast, centred on the screen.
		Toast toast = Toast.makeText(RankingActivity.this, alert, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER,0,0);
		toast.show();
	}
}
