/*
 * Hosts a ClubLbsFragment in the generic container layout and logs a view event on each creation.
 * It forwards the launching intent's "intent_data" ClubIntentData to the fragment as its
 * arguments.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;

import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubLbsFragment;
import com.norbenex.client.domain.model.ClubIntentData;

import unnamed.Analytics;

public class MemberLbsActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // The event is logged before the savedInstanceState check, so it is also recorded on
        // recreation.
        Analytics.onEvent(this,"View_YQ05");
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        ClubLbsFragment fragment = new ClubLbsFragment();
        if (getIntent() != null ) {
            ClubIntentData intentData = (ClubIntentData) getIntent().getSerializableExtra("intent_data");
            // Without club data the fragment gets no arguments bundle at all rather than an empty
            // one.
            if (intentData != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_data",intentData);
                fragment.setArguments(bundle);
            }
        }
        addFragment(R.id.container_view_id,fragment);
    }
}
