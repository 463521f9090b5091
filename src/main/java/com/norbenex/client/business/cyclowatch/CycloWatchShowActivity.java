/*
 * Product introduction screen with a pager of help images, a purchase button that opens the app
 * market link and a title-bar button that leads to device type selection. Four help fragments,
 * each given an asset image path, feed a pager adapter, and a circle indicator follows the pager.
 * The activity registers itself with ActivityStack on create and removes itself on destroy.
 */
package com.norbenex.client.business.cyclowatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.ActivityStack;
import unnamed.CyclingTextUtils;
import unnamed.HelpPagerAdapter;

public class CycloWatchShowActivity extends FragmentActivity implements View.OnClickListener {
    private TextView payButton;
    private ViewPager helpPager;
    private HelpPagerAdapter pagerAdapter;
    private CirclePageIndicator pageIndicator;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclowatch_show);
        ActivityStack.getInstance().add(this);
        initViews();
    }
    
    @Override
    public void onDestroy() {

        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
    
    @Override
    public void onClick(View v) {

        // The back arrow closes the screen, the pay button opens the market, and the right title
        // button opens device selection and then finishes this screen.
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.pay_btn_id:
                pay();
                break;

            case R.id.secondary_page_title_btn_right:
                openSelectDevice();
            default:
                break;
        }
    }
    
    private void initViews() {
        ((TextView) findViewById(R.id.secondary_page_title_text)).setText(R.string.cyclo_watch);
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        // The right button of the shared title bar is made visible and labelled for adding a
        // device.
        TextView openBoxBtn = ((TextView) findViewById(R.id.secondary_page_title_btn_right));
        openBoxBtn.setVisibility(View.VISIBLE);
        openBoxBtn.setText(R.string.add_label);
        openBoxBtn.setOnClickListener(this);
        
        helpPager = (ViewPager) findViewById(R.id.help_pager);
        payButton = (TextView) findViewById(R.id.pay_btn_id);
        payButton.setOnClickListener(this);
        initHelpPages();
    }
    
    private void initHelpPages() {
        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
        helpPager.setAdapter(pagerAdapter);
        
        CycloWatchHelpFragment helpFragment = null;
        // The pages are added one by one; notifyDataSetChanged afterwards tells the pager that the
        // adapter now holds them.
        helpFragment = CycloWatchHelpFragment.newInstance("imgs/cyclo_watch_help_pic_1.jpg");
        pagerAdapter.addFragment(helpFragment);
        
        helpFragment = CycloWatchHelpFragment.newInstance("imgs/cyclo_watch_help_pic_2.jpg");
        pagerAdapter.addFragment(helpFragment);
        
        helpFragment = CycloWatchHelpFragment.newInstance("imgs/cyclo_watch_help_pic_3.jpg");
        pagerAdapter.addFragment(helpFragment);
        
        helpFragment = CycloWatchHelpFragment.newInstance("imgs/cyclo_watch_help_pic_4.jpg");
        pagerAdapter.addFragment(helpFragment);
        
        pagerAdapter.notifyDataSetChanged();
        
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The indicator is bound after the adapter has been set and filled, so it reads the page
        // count from the pager.
        pageIndicator.setViewPager(helpPager);
    }
    
    private void openSelectDevice() {
        Intent selectDeviceIntent = new Intent(CycloWatchShowActivity.this,
                SelectDeviceTypeActivity.class);
        startActivity(selectDeviceIntent);
        // Finishing here removes this screen from the back stack, so coming back from device
        // selection skips the introduction.
        finish();
    }
    
    private void pay() {
        // Opens the market link that CyclingTextUtils builds for this context.
        CyclingTextUtils.openMarket(this, CyclingTextUtils.getMarketUrl(this));
    }
}
