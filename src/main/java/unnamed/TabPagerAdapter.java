/*
 * Feeds a ViewPager with fragments and tab titles added in order through addFragment. The
 * fragments and titles lists stay parallel, so index n of one matches index n of the other.
 * FragmentStatePagerAdapter asks getItem for a page and getCount for the total.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norbenex.client.base.BaseFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
   private final String tag = TabPagerAdapter.class.getSimpleName();

   private ArrayList fragments = new ArrayList();
   private ArrayList titles = new ArrayList();

   public TabPagerAdapter(FragmentManager manager) {
      super(manager);
   }

   /**
    * A null fragment is ignored along with its title, which keeps the two lists the same length; a
    * null title is stored as is.
    */
   public void addFragment(BaseFragment fragment, String title) {
      if(fragment != null) {
         this.fragments = (ArrayList)(this.fragments == null?new ArrayList():this.fragments);
         this.fragments.add(fragment);
         this.titles = (ArrayList)(this.titles == null?new ArrayList():this.titles);
         this.titles.add(title);
      }

   }

   /**
    * Reads the title at the same index as the fragment; a position past the end throws from
    * ArrayList.get.
    */
   public CharSequence getPageTitle(int position) {
      Object title = this.titles.get(position);
      return (CharSequence)title;
   }

   /**
    * Returns null instead of throwing when the position is past the end.
    */
   public Fragment getItem(int position) {
      Object fragment = this.fragments != null && this.fragments.size() > position?this.fragments.get(position):null;
      return (Fragment)fragment;
   }

   public int getCount() {
      byte empty = 0;
      int count = empty;
      if(this.fragments != null) {
         count = this.fragments.size();
      }

      return count;
   }
}
