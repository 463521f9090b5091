/*
 * Base activity for screens that host fragments. It hides the title bar, keeps each instance
 * registered in the shared ActivityStack from creation until destruction, and gives subclasses a
 * single call for adding a fragment to a container view.
 */
package com.norbenex.client.club.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.dodola.rocoo.Hack;

import unnamed.ActivityStack;
import android.support.v4.app.FragmentTransaction;

public class BaseFragmentActivity extends FragmentActivity {
    public BaseFragmentActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs and the branch only references
        // Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so this call comes
        // ahead of super.onCreate and the subclasses' setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * The transaction is committed right away and is not put on the back stack. commit() throws
     * once state has been saved, so callers use this from onCreate.
     */
    protected void addFragment(int contianer, Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(contianer, fragment);
        transaction.commit();
    }
}
