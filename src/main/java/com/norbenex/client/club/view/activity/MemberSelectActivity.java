/*
 * Lets the user pick club members across three tabs (all, friends, neighbours) and returns the
 * chosen member ids to the caller. Ids already chosen arrive as a List<Integer> in the
 * "intent_data" extra and are handed to each tab's presenter as its starting selection. On the
 * invite button the three presenters' selections are merged without duplicates and set as a
 * RESULT_OK result before finishing. A successful result from the member search screen is passed
 * straight through instead. Back finishes without setting a result here.
 */
package com.norbenex.client.club.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.MemberListFragment;
import com.norbenex.client.customview.viewpager.CustomerViewPager;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ClubNavigator;
import unnamed.TabPagerAdapter;
import unnamed.FriendMemberListPresenter;
import unnamed.MemberListPresenter;
import unnamed.NeighbourMemberListPresenter;

public class MemberSelectActivity extends BaseFragmentActivity {

    @Bind(R.id.near_member_list)
    CustomerViewPager mViewPager;

    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @Bind(R.id.secondary_page_title_btn_right)
    TextView mNextBtn;

    @Bind(R.id.secondary_page_title_menu_btn)
    ImageView mSeachBtn;

    private TabPagerAdapter pagerAdapter;
    /**
     * Ids passed in by the caller; stays null when there is no intent or no extra, and the same
     * reference is passed to all three presenters.
     */
    private List<Integer> selectedIds = null;
    /**
     * Each tab's presenter is kept in a field so collectSelectedMembers can read every tab's
     * selection when the user confirms.
     */
    private MemberListPresenter allSelector = null;
    private MemberListPresenter neighbourSelector = null;
    private MemberListPresenter friendSelector = null;

    /**
     * Request code used when launching member search; onActivityResult compares against it to
     * recognise that screen's result.
     */
    private int requestCode = 0x1101;

    @OnClick(R.id.secondary_page_title_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.secondary_page_title_menu_btn)
    public void onNext() {
        ClubNavigator.openMemberSearch(this,requestCode);
    }

    @OnClick(R.id.invite_btn_id)
    public void onOk() {
        // The result has to be set before finish so the caller receives the merged ids.
        collectSelectedMembers();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_select_member_activity);
        ButterKnife.bind(this);
        Analytics.onEvent(this,"View_YQ03");
        initViews();
    }

    private void initViews() {
        mTitleView.setText(R.string.club_select_member);
        mNextBtn.setText(R.string.next);
        mSeachBtn.setImageResource(R.drawable.title_icon_search);
        mSeachBtn.setVisibility(View.VISIBLE);
        if (getIntent() != null){
            // The cast is unchecked; the caller must put a List<Integer> under this key.
            selectedIds = (List<Integer>) getIntent()
                    .getSerializableExtra("intent_data");
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        allSelector = new MemberListPresenter();
        allSelector.setSelectedIds(selectedIds);
        MemberListFragment allFragment = MemberListFragment.newInstance();
        allFragment.setPresenter(allSelector);
        pagerAdapter.addFragment(allFragment, getString(R.string.all));

        friendSelector = new FriendMemberListPresenter();
        friendSelector.setSelectedIds(selectedIds);
        MemberListFragment friendFragment = MemberListFragment.newInstance();
        friendFragment.setPresenter(friendSelector);
        pagerAdapter.addFragment(friendFragment, getString(R.string.friend));

        neighbourSelector = new NeighbourMemberListPresenter();
        neighbourSelector.setSelectedIds(selectedIds);
        MemberListFragment neighbourFragment = MemberListFragment
                .newInstance();
        neighbourFragment.setPresenter(neighbourSelector);
        pagerAdapter.addFragment(neighbourFragment, getString(R.string.neighbours));

        mViewPager.setAdapter(pagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        // The offscreen limit equals the page count, here 3, so all three tab fragments and their
        // presenters stay alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Merges the selections in the order all, neighbour, friend, keeping the first occurrence of
     * each id from the last two lists. Example: all [3, 5], neighbour [5, 8], friend [8, 2] gives
     * [3, 5, 8, 2]. The all list is copied whole, so any id repeated within it stays repeated. A
     * null list is skipped, and if every list is null or empty the result is an empty list, not
     * null.
     */
    private void collectSelectedMembers() {
        List<Integer> selectedMembers = new ArrayList<>(10);
        List<Integer> all = allSelector.getSelectedIds();
        if (all != null)
            selectedMembers.addAll(all);
        List<Integer> neighbour = neighbourSelector.getSelectedIds();
        if (neighbour != null && !neighbour.isEmpty()){
            for (Integer each : neighbour){
                // contains scans the list linearly, so the merge takes time quadratic in the
                // number of selected ids.
                if (!selectedMembers.contains(each)){
                    selectedMembers.add(each);
                }
            }
        }

        List<Integer> friend = friendSelector.getSelectedIds();
        if (friend != null && !friend.isEmpty()){
            for (Integer each : friend) {
                if (!selectedMembers.contains(each)){
                    selectedMembers.add(each);
                }
            }
        }
        Intent resultData = new Intent();
        // The ArrayList is cast to Serializable so putExtra stores it as a serializable extra
        // under the same key the caller used for the input ids.
        resultData.putExtra("intent_data",(Serializable) selectedMembers);
        setResult(Activity.RESULT_OK,resultData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful member search result is passed straight back to the caller
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The search screen's data intent is returned unchanged, so it reaches the caller in
            // place of a merged list from this screen.
            setResult(Activity.RESULT_OK,data);
            finish();
        }
        // The superclass still receives every result, including the one that just finished this
        // screen.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
