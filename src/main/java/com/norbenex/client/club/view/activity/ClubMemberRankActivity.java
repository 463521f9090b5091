/*
 * Shows a club's member rankings in four tabs: day, week, month and all. Each tab is a
 * ClubMemberRankFragment with its own presenter bound to the club id from the "intent_clubid"
 * extra. The fragments and their titles go into a TabPagerAdapter that feeds the view pager, and
 * the tab strip is then linked to that pager.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubMemberRankFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;

import unnamed.DayRankPresenter;
import unnamed.MonthRankPresenter;
import unnamed.TabPagerAdapter;
import unnamed.RankPresenter;
import unnamed.WeekRankPresenter;

public class ClubMemberRankActivity extends BaseFragmentActivity {
    @Bind(R.id.near_member_list)
    CustomerViewPager mViewPager;

    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    public ClubMemberRankActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack(){
        finish();
    }

    /**
     * Rebuilt in each onCreate. Tab order follows the order of the addFragment calls: day, week,
     * month, all.
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * Read from the intent before any presenter is built. It stays 0 when there is no intent or no
     * extra.
     */
    private long clubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_show_activity);
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager(){
        if(getIntent() != null) {
            clubId = getIntent().getLongExtra("intent_clubid", 0);
        }

        mTitleView.setText(R.string.rank_title);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        ClubMemberRankFragment dayRank = new ClubMemberRankFragment();
        // Each presenter gets the club id and is set on its fragment before the fragment is added
        // to the adapter.
        dayRank.setPresenter(new DayRankPresenter().withClubId(clubId));
        pagerAdapter.addFragment(dayRank, getString(R.string.rank_day_title));

        ClubMemberRankFragment weekRank = new ClubMemberRankFragment();
        weekRank.setPresenter(new WeekRankPresenter().withClubId(clubId));
        pagerAdapter.addFragment(weekRank, getString(R.string.rank_week_title));

        ClubMemberRankFragment monthRank = new ClubMemberRankFragment();
        monthRank.setPresenter(new MonthRankPresenter().withClubId(clubId));
        pagerAdapter.addFragment(monthRank, getString(R.string.rank_month_title));

        ClubMemberRankFragment allRank = new ClubMemberRankFragment();
        allRank.setPresenter(new RankPresenter().withClubId(clubId));
        pagerAdapter.addFragment(allRank, getString(R.string.rank_all_title));

        // The pager gets its adapter before the tab strip is linked to it.
        mViewPager.setAdapter(pagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        // The limit equals the page count, 4. From any page the other three are within range, so
        // all four fragments stay alive while swiping.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
