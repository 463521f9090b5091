package unnamed;

import android.support.v4.view.ViewPager;

import com.norbenex.client.sport.view.fragment.SportMainFragment;

/**
 * 运动主界面翻页：第0页骑行(0)，第1页训练(3)，第2页跑步(1)
 */
public class SportPageChangeListener implements ViewPager.OnPageChangeListener {
	final SportMainFragment fragment;

	public SportPageChangeListener(SportMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int type = 0;
		if (position == 1) {
			type = 3;
		} else if (position == 2) {
			type = 1;
		}
		SportMainFragment.storeSportType(fragment, type);
		SportMainFragment.refreshSportTypeViews(fragment);
		SportMainFragment.refreshStartEnabled(fragment);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
