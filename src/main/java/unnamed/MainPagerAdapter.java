/*
 * Feeds a view pager from a list of fragments filled through addPage; position n returns the n-th
 * added page and the count is the list size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norbenex.client.base.BaseFragment;

import java.util.ArrayList;

/**
 * Fragment页面的Pager adapter
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * addPage does not notify the pager, so pages added after it is attached appear only after a
	 * data change notification.
	 */
	private ArrayList<BaseFragment> pages;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
		pages = new ArrayList<BaseFragment>();
	}

	public void addPage(BaseFragment page) {
		pages.add(page);
	}

	@Override
	public Fragment getItem(int position) {
		return (BaseFragment) pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
