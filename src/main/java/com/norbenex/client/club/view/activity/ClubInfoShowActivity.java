/*
 * Hosts a ClubInfoShowFragment on fragment_activity. The launching intent's "intent_data"
 * serializable is passed as the fragment's argument under the same key.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubInfoShowFragment;

public class ClubInfoShowActivity extends BaseFragmentActivity {
    private ClubInfoShowFragment fragment;

    public ClubInfoShowActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // Only on a fresh start. A recreated activity already holds the fragment restored by the
        // fragment manager.
        if (savedInstanceState == null) {
            addInfoFragment();
        }
    }

    private void addInfoFragment(){
        fragment = new ClubInfoShowFragment();
        // The extra is copied as is, so a missing one becomes a null argument value.
        if(getIntent() != null) {
           Bundle bundle = new Bundle();
           bundle.putSerializable("intent_data",
                    getIntent().getSerializableExtra("intent_data"));
           fragment.setArguments(bundle);
        }
        addFragment(R.id.container_view_id, fragment);
    }
}
