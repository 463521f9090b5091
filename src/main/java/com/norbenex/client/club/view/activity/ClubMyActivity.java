/*
 * Shows the user's club page: a titled screen whose body is a ClubMyFragment in the container
 * view, with a follow-history button in the title bar that opens the follow history. onCreate sets
 * the layout and binds with ButterKnife before initViews, because initViews writes to mTitleView
 * and mFollowHistoryBtn, which are only filled by binding.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubMyFragment;

import unnamed.ClubNavigator;

public class ClubMyActivity extends BaseFragmentActivity {

    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    @Bind(R.id.secondary_page_title_btn_right)
    TextView mFollowHistoryBtn;

    @OnClick(R.id.secondary_page_title_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.secondary_page_title_btn_right)
    public void onFollowHistory() {
        ClubNavigator.openFollowHistory(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_followed_history);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTitleView.setText(R.string.my_club_title);
        mFollowHistoryBtn.setText(R.string.club_follow_history_title);
        mFollowHistoryBtn.setVisibility(View.VISIBLE);
        // Checking the container first keeps a fragment restored after recreation instead of
        // adding a second one on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.container_view_id) == null) {
            addFragment(R.id.container_view_id,new ClubMyFragment());
        }
    }
}
