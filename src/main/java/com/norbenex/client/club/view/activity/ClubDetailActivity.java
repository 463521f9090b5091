/*
 * Hosts a ClubDetailFragment on fragment_activity. The club id (long "intent_data") and action
 * type (int "intent_action_type") from the launching intent are passed to it as arguments under
 * the same keys.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubDetailFragment;

public class ClubDetailActivity extends BaseFragmentActivity {

    public ClubDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // Skipped on recreation, because the fragment manager restores the earlier fragment
        // together with its arguments.
        if (savedInstanceState == null) {
            addDetailFragment();
        }
    }

    private void addDetailFragment(){
        // Missing extras read as 0, so the fragment then receives a club id of 0 and an action
        // type of 0.
        long clubId = getIntent().getLongExtra("intent_data", 0);
        int actionType = getIntent().getIntExtra("intent_action_type", 0);
        ClubDetailFragment fragment = new ClubDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("intent_data", clubId);
        bundle.putInt("intent_action_type", actionType);
        fragment.setArguments(bundle);
        addFragment(R.id.container_view_id, fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
