package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norbenex.client.business.train.view.WeekGridFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练计划按周翻页，每页一周的 WeekGridFragment
 */
public class WeekPagerAdapter extends FragmentStatePagerAdapter {

	private final List<WeekGridFragment> fragments = new ArrayList<WeekGridFragment>();

	public WeekPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<WeekGridFragment> list) {
		fragments.clear();
		if (list != null) {
			fragments.addAll(list);
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
