package com.norbenex.client.customview.listview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paging list of the screens: a page is asked for once at the bottom, a pull from the top refreshes once. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private XListView listView;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new XListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		listView.setXListViewListener(new XListView.OnXListViewListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		activity.setContentView(listView);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void scrollStops() {
		listView.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private void pull(float distance) {
		long t = SystemClock.uptimeMillis();
		listView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		listView.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
		listView.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
	}

	@Test
	public void reachingTheBottomAsksForOneMorePageOnlyWhileLoadMoreIsOn() {
		scrollStops();
		scrollStops();
		assertEquals("a page is asked for once until it is in", 1, loads);

		listView.stopLoadMore();
		scrollStops();
		assertEquals(2, loads);

		listView.stopLoadMore();
		listView.setPullLoadEnable(false);
		scrollStops();
		assertEquals("the last page was loaded", 2, loads);
	}

	@Test
	public void aLongPullFromTheTopRefreshesOnceUntilTheRefreshStops() {
		pull(20);
		assertEquals("a short pull springs back", 0, refreshes);

		pull(600);
		pull(600);
		assertEquals(1, refreshes);

		listView.stopRefresh();
		pull(600);
		assertEquals(2, refreshes);

		listView.stopRefresh();
		listView.setPullRefreshEnable(false);
		pull(600);
		assertEquals(2, refreshes);
	}
}
