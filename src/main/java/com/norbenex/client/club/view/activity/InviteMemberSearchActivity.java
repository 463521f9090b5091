/*
 * Hosts an InviteMemberSearchFragment in the generic fragment container layout, with no view
 * binding of its own.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;

import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.InviteMemberSearchFragment;

public class InviteMemberSearchActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        addFragment(R.id.container_view_id,new InviteMemberSearchFragment());
    }
}
