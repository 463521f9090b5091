package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norbenex.client.base.BaseFragment;

import java.util.List;

/**
 * 骑行记录页面(图表, 地图)的Pager adapter
 */
public class SaveRecordPagerAdapter extends FragmentPagerAdapter {

	private ViewPager viewPager;
	private List<? extends BaseFragment> pages;

	public SaveRecordPagerAdapter(FragmentManager fm, ViewPager viewPager, List<? extends BaseFragment> pages) {
		super(fm);
		this.viewPager = viewPager;
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}
}
