package com.norbenex.client.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.cyclingline.CyclingLineActivity;
import com.norbenex.client.business.cyclingline.CyclingLineSelectActivity;
import com.norbenex.client.business.exercise.ExerciseActivity;
import com.norbenex.client.business.ranking.RankingActivity;
import com.norbenex.client.business.track.TrackEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discovery tab of the main screen: its three entries open the ranking, the events and the route home, whose menu leads on. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

	@Test
	public void eachEntryOfTheDiscoveryTabOpensItsScreen() {
		NorbenexActivity activity = AppRule.openMainScreen("tab_discovery").get();
		MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_discovery");
		ListView list = (ListView) fragment.getView().findViewById(R.id.sport_message_list);
		assertEquals(3, list.getAdapter().getCount());

		Class<?>[] expected = { RankingActivity.class, ExerciseActivity.class, CyclingLineActivity.class };
		for (int i = 0; i < expected.length; i++) {
			list.performItemClick(null, i, i);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertNotNull(next);
			assertEquals(expected[i].getName(), next.getComponent().getClassName());
		}
	}

	/** Opens the route home's title menu and picks its entry at the position. */
	private Intent pickMenuEntry(CyclingLineActivity routes, int position) {
		routes.findViewById(R.id.secondary_page_title_btn_menu).performClick();
		AppRule.popupMenu().performItemClick(null, position, position);
		return shadowOf(routes).getNextStartedActivity();
	}

	@Test
	public void theRouteHomeMenuOpensTheUsersRoutesAndTheRouteDrawing() {
		CyclingLineActivity routes = Robolectric.buildActivity(CyclingLineActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		Intent mine = pickMenuEntry(routes, 0);
		assertEquals(CyclingLineSelectActivity.class.getName(), mine.getComponent().getClassName());
		assertEquals(2, mine.getIntExtra("CyclingLineSelectActivity.param", 0));
		Robolectric.buildActivity(CyclingLineSelectActivity.class, mine).setup();

		Intent draw = pickMenuEntry(routes, 1);
		assertEquals(TrackEditActivity.class.getName(), draw.getComponent().getClassName());
		Robolectric.buildActivity(TrackEditActivity.class, draw).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
