package com.norbenex.client.keyborad;

import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.norbenex.client.R;

import java.util.List;

/**
 * 表情翻页时点亮当前页的圆点。
 */
public class ChatPagerListener implements ViewPager.OnPageChangeListener {

	private final List<GridView> grids;
	private final ImageView[] dots;

	public ChatPagerListener(List<GridView> grids, ImageView[] dots) {
		this.grids = grids;
		this.dots = dots;
	}

	@Override
	public void onPageSelected(int position) {
		int current = position % grids.size();
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(i == current ? R.drawable.foucson : R.drawable.foucssoff);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
