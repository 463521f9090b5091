/*
 * Hosts a ClubAddInfoFragment on the shared fragment_activity layout and logs an analytics event
 * on each creation. The launching intent's "intent_data" serializable is passed to the fragment as
 * its argument under the same key. Activity results are relayed to the fragment this instance
 * created.
 */
package com.norbenex.client.club.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubAddInfoFragment;

import unnamed.Analytics;

public class ClubAddActivity extends BaseFragmentActivity {
    private ClubAddInfoFragment fragment;

    public ClubAddActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        Analytics.onEvent(this, "View_YQ02");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, and adding again would put two in the container.
        if (savedInstanceState == null) {
            addInfoFragment();
        }
    }

    private void addInfoFragment(){
        fragment = new ClubAddInfoFragment();
        // The extra is passed through without any check. A missing extra becomes a null value
        // under "intent_data".
        if(getIntent() != null) {
           Bundle bundle = new Bundle();
           bundle.putSerializable("intent_data",
                    getIntent().getSerializableExtra("intent_data"));
           fragment.setArguments(bundle);
        }
        addFragment(R.id.container_view_id, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the fragment this instance created and stored in the field. The super
        // call then runs for every result.
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
