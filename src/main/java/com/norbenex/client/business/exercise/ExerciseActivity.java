/*
 * Hosts three ExerciseFragment tabs built with newInstance(0), (1) and (2) under a title bar whose
 * menu button opens a two-item popup. Item taps go to ExerciseMenuListener, and
 * launchCreateExercise and launchSearchExercise are static entry points that open
 * CreateExerciseNameActivity and SearchExerciseActivity. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.norbenex.client.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import unnamed.DefaultPopupMenu;
import unnamed.ExerciseMenuListener;
import unnamed.TabPagerAdapter;

public class ExerciseActivity extends FragmentActivity implements
		View.OnClickListener {

	private static final String TAG = ExerciseActivity.class.getSimpleName();
	private CustomerViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private TabPagerAdapter pagerAdapter;
	
	//title
	private TextView titleText;
	private LinearLayout backButton;
	//operation
	private LinearLayout menuButton;
	
	private DefaultPopupMenu popupMenu;
	
	/**
	 * greenrobot EventBus of this package refuses to register a subscriber without an onEvent
	 * method, so this empty handler is what lets register succeed; events it receives are ignored.
	 */
	public void onEvent(Object event) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise);
		// Registration happens before the views are built; the matching unregister in onDestroy
		// keeps the bus from holding the finished activity.
		EventBus.getDefault().register(this);
		initViews();
		initPager();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			this.onBackPressed();
			break;
		case R.id.secondary_page_title_btn_menu:
			popupMenu.show(menuButton);
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so no event is delivered during teardown.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initViews(){
		viewPager = (CustomerViewPager) findViewById(R.id.exercise_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
		
		titleText = ((TextView)findViewById(R.id.secondary_page_title_text)); 
		backButton = ((LinearLayout)findViewById(R.id.secondary_page_title_back));
		menuButton = (LinearLayout)findViewById(R.id.secondary_page_title_btn_menu);

		// The popup menu is built before the click listeners are attached, so popupMenu is never
		// null when the menu button is tapped.
		initMenu();
		titleText.setText("活动");				
		menuButton.setVisibility(View.VISIBLE);
		
		backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
	}
	
	private void initPager(){
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		
		ExerciseFragment allFragment = ExerciseFragment.newInstance(0);
		pagerAdapter.addFragment(allFragment, "全部");
		ExerciseFragment nearbyFragment = ExerciseFragment.newInstance(1);
		pagerAdapter.addFragment(nearbyFragment, "同城");
		ExerciseFragment myFragment = ExerciseFragment.newInstance(2);
		pagerAdapter.addFragment(myFragment, "我的");
		
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		
		// A limit of 3 covers the two tabs beside any current tab, so all three fragments stay
		// alive.
		viewPager.setOffscreenPageLimit(3);
	}
	
	private void initMenu() {
	    popupMenu = new DefaultPopupMenu(this);
	    popupMenu.addItem(-1, "创建活动", 1);
	    popupMenu.addItem(-1, "查询活动", 2);
	    popupMenu.setListener(new ExerciseMenuListener(this));
    }
	
	/**
	 * Static wrappers around the private launch methods, so code outside the class can start these
	 * screens with the activity as its context.
	 */
	public static void launchCreateExercise(ExerciseActivity act){
		act.startCreateExercise();
	}
	private void startCreateExercise(){
        Intent intent = new Intent(this, CreateExerciseNameActivity.class);
        startActivity(intent);
	}

    public static void launchSearchExercise(ExerciseActivity act) {
        act.startSearchExercise();
    }
    
    private void startSearchExercise() {
        Intent intent = new Intent(this, SearchExerciseActivity.class);
        startActivity(intent);
    }
    
}
