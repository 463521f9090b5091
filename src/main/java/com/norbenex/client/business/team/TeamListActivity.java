/*
 * Hosts two TeamListFragment tabs in a swipeable pager. Each tab gets a category number, the
 * caller's location and the join-team flag read from the launching intent. The search button opens
 * SearchTeamActivity with the same flag, and the back bar finishes the page. The activity stays
 * registered with EventBus from onCreate to onDestroy and finishes itself once a TeamJoinedEvent
 * arrives.
 */
package com.norbenex.client.business.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;
import com.norbenex.client.metadata.Location;

import de.greenrobot.event.EventBus;

import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.TabPagerAdapter;
import unnamed.TeamJoinedEvent;

public class TeamListActivity extends FragmentActivity implements View.OnClickListener {
    private final String tag = "TeamListActivity";

    private LinearLayout backLayout = null;
    private TextView titleText = null;
    private ImageButton searchButton = null;

    private CustomerViewPager viewPager = null;
    private PagerSlidingTabStrip tabStrip = null;

    private TabPagerAdapter pagerAdapter = null;

    /**
     * The caller's position from param_self_location. It may be null and is passed unchanged to
     * both tabs.
     */
    private Location location = null;

    /**
     * Defaults to true when the intent lacks param_is_join_team. False changes the title and is
     * forwarded to both tabs and to the search page.
     */
    private boolean isJoinTeam = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView; Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);
        ActivityStack.getInstance().add(this);
        // Paired with the unregister call in onDestroy. Without that call the bus would keep a
        // reference to the destroyed activity and keep posting to it.
        EventBus.getDefault().register(this);
        // Must run before initViews and setupPager, because both read isJoinTeam and location.
        readIntent(getIntent());
        initViews();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_btn_search:// 搜索
            openSearch();
            break;

        case R.id.secondary_page_title_back:
            closeActivity(null);
            break;
        }
    }

    private void openSearch() {
        Intent goToSearch = new Intent(this, SearchTeamActivity.class);
        goToSearch.putExtra("param_is_join_team", isJoinTeam);
        startActivity(goToSearch);
    }

    private void readIntent(Intent intent) {
        this.location = (Location) getIntent()
                .getSerializableExtra("param_self_location");
        this.isJoinTeam = getIntent().getBooleanExtra("param_is_join_team", true);
    }

    private void initViews() {
        searchButton = (ImageButton) findViewById(R.id.secondary_page_title_btn_search);
        searchButton.setOnClickListener(this);
        searchButton.setVisibility(View.VISIBLE);

        backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        backLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText(getResources().getString(R.string.team_search_btn));
        
        if(!isJoinTeam){
            titleText.setText(getResources().getString(R.string.team));
        }

        viewPager = (CustomerViewPager) findViewById(R.id.near_team_list);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
    }

    /**
     * Tab order is fixed: index 0 gets category 3 and index 1 gets category 2. Each fragment reads
     * these argument keys in its onCreate, so the key strings must match TeamListFragment.
     */
    private void setupPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        Bundle extra0 = new Bundle();
        extra0.putInt("TeamListFragment.category", 3);
        extra0.putSerializable("TeamListFragment.location", this.location);
        extra0.putBoolean("TeamListFragment.isJoinTeam", isJoinTeam);
        TeamListFragment fragment0 = new TeamListFragment();
        fragment0.setArguments(extra0);
        pagerAdapter.addFragment(fragment0, "同城");

        Bundle extra1 = new Bundle();
        extra1.putInt("TeamListFragment.category", 2);
        extra1.putBoolean("TeamListFragment.isJoinTeam", isJoinTeam);
        extra1.putSerializable("TeamListFragment.location", this.location);
        TeamListFragment fragment1 = new TeamListFragment();
        fragment1.setArguments(extra1);
        pagerAdapter.addFragment(fragment1, "好友");

        viewPager.setAdapter(pagerAdapter);

        // Must follow setAdapter, because the strip takes its tab titles from the pager's adapter.
        tabStrip.setViewPager(viewPager);
    }

    private void closeActivity(Intent intent) {
        this.finish();
    }

    /**
     * EventBus calls this for each posted TeamJoinedEvent, so the list closes as soon as a team
     * has been joined.
     */
    public void onEvent(TeamJoinedEvent event) {
        if (event != null) {
            Logger.info(tag, "user join team, dismiss this activity.");
            this.finish();
        }
    }
}
