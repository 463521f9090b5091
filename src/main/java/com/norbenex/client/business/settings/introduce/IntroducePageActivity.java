/*
 * Hosts a ViewPager of introduction pages, each an IntroduceFragment showing one asset image.
 * initViews attaches a MainPagerAdapter backed by the support fragment manager. It then adds
 * fragments for introduce_1, introduce_2 and introduce_3 in that sequence and notifies the adapter
 * once.
 */
package com.norbenex.client.business.settings.introduce;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.norbenex.client.R;

import unnamed.MainPagerAdapter;

public class IntroducePageActivity extends FragmentActivity
{
    private ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_pages);
        initViews();
    }
    
    private void initViews()
    {
        viewPager = (ViewPager)findViewById(R.id.introduce_pager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        
        IntroduceFragment fragement1 = new IntroduceFragment("imgs/introduce_1.jpg");
        pagerAdapter.addPage(fragement1);
        
        IntroduceFragment fragement2 = new IntroduceFragment("imgs/introduce_2.jpg");
        pagerAdapter.addPage(fragement2);
        
        IntroduceFragment fragement3 = new IntroduceFragment("imgs/introduce_3.jpg");
        pagerAdapter.addPage(fragement3);
        
        // The adapter was attached to the pager before any page was added, so this notification is
        // what tells the pager its page set changed.
        pagerAdapter.notifyDataSetChanged();
    }
}
