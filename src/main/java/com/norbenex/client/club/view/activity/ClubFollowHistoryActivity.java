/*
 * Shows the followed-clubs history. A titled screen holds a ClubFollowedFragment in its container,
 * and its back button finishes the activity.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubFollowedFragment;

public class ClubFollowHistoryActivity extends BaseFragmentActivity{
    @Bind(R.id.secondary_page_title_text)
    TextView mTitleView;

    public ClubFollowHistoryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick(R.id.secondary_page_title_back)
    public void onBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_followed_history);
        // Binding comes after setContentView and before initViews, which sets text on mTitleView.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTitleView.setText(R.string.club_follow_history_title);
        // Checks the container itself rather than savedInstanceState. After recreation the
        // restored fragment is already there, so a second one is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.container_view_id) == null) {
            addFragment(R.id.container_view_id, new ClubFollowedFragment());
        }
    }

}
