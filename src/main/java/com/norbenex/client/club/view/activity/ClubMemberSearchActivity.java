/*
 * Hosts a ClubMemberSearchFragment on fragment_activity. The club id from the "intent_clubid" long
 * extra is passed to it as an argument under the same key.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.club.view.fragment.ClubMemberSearchFragment;

public class ClubMemberSearchActivity extends BaseFragmentActivity {
    public ClubMemberSearchActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // On recreation the restored fragment is reused, so no new one is added.
        if (savedInstanceState == null) {
            addSearchFragment();
        }
    }

    private void addSearchFragment(){
        ClubMemberSearchFragment fragment = new ClubMemberSearchFragment();
        if (getIntent() != null){
           // A missing extra becomes 0; with a null intent the fragment is added with no arguments
           // at all.
           long clubId = getIntent().getLongExtra("intent_clubid", 0);
           Bundle bundle = new Bundle();
           bundle.putLong("intent_clubid", clubId);
           fragment.setArguments(bundle);
        }
        addFragment(R.id.container_view_id, fragment);
    }
}
