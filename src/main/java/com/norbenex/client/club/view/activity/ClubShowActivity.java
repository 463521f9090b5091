/*
 * Shows the club list screen: two tabs, all clubs and nearby clubs, each a ClubListFragment driven
 * by its own presenter, plus a search button in the title bar that opens club search. After the
 * layout is set and ButterKnife binds the views, initViews fills a TabPagerAdapter with both
 * fragments and their titles, hands it to the pager and then links the tab strip to that pager.
 */
package com.norbenex.client.club.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubListFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;

import unnamed.AllClubsPresenter;
import unnamed.ClubNavigator;
import unnamed.TabPagerAdapter;
import unnamed.NearbyClubsPresenter;

public class ClubShowActivity extends BaseFragmentActivity {

    @Bind(R.id.near_member_list)
    CustomerViewPager mViewPager;

    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @Bind(R.id.secondary_page_title_btn_right)
    TextView mNextBtn;

    private TabPagerAdapter pagerAdapter;

    @OnClick(R.id.secondary_page_title_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.secondary_page_title_btn_right)
    public void onSearch() {
        ClubNavigator.openClubSearch((Context) this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_show_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTitleView.setText(R.string.club_title);
        mNextBtn.setText(R.string.search_label);
        mNextBtn.setVisibility(View.VISIBLE);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        ClubListFragment allFragment = ClubListFragment.newInstance();
        // Both tabs use the same fragment class; the presenter given to each instance is the only
        // difference between them.
        allFragment.setPresenter(new AllClubsPresenter());
        pagerAdapter.addFragment(allFragment, getString(R.string.all));

        ClubListFragment nearbyFragment = ClubListFragment.newInstance();
        nearbyFragment.setPresenter(new NearbyClubsPresenter());
        pagerAdapter.addFragment(nearbyFragment, getString(R.string.neighbours));
        mViewPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager before the tab strip is linked, so both pages are
        // already in place when the strip attaches.
        mTabStrip.setViewPager(mViewPager);
        // The offscreen limit equals the page count, here 2, so both tab fragments stay alive
        // while the user swipes between them.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
