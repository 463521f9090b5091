/*
 * Supplies a ViewPager with fragments and tab titles in the order they are added through
 * addFragment. The two lists stay index-aligned because both grow in the same call, and a null
 * fragment is skipped together with its title.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norbenex.client.base.BaseFragment;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    private final String tag = "GoFragmentAdapter";
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(BaseFragment fragment, String title) {
        if (fragment != null) {
            // Each list is recreated only if its field is null; otherwise the existing one is
            // kept.
            fragments = fragments == null ? new ArrayList<BaseFragment>() : fragments;
            fragments.add(fragment);
            titles = titles == null ? new ArrayList<String>() : titles;
            titles.add(title);
        }
    }

    public ArrayList<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null instead of throwing for positions past the end. For example, position 3
        // with 3 fragments returns null.
        return fragments != null && fragments.size() > position ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
