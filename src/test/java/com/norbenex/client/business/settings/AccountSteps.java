package com.norbenex.client.business.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.business.settings.personal.CitySelectInCityActivity;
import com.norbenex.client.business.settings.personal.CitySelectInCountryActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;


/** Steps that the account and me-tab tests share: the start screen, the next screen, a list pick, a log-in, the me tab. */
public class AccountSteps {

	/** The start screen (of that intent, if any), its introduction of the first run closed. */
	public static StartActivity startPastIntro(Intent intent) {
		StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
		ShadowActivity.IntentForResult intro = shadowOf(start).getNextStartedActivityForResult();
		if (intro != null) {
			shadowOf(start).getNextStartedActivity();
			shadowOf(start).receiveResult(intro.intent, Activity.RESULT_OK, null);
		}
		return start;
	}

	/** The start screen past its introduction, showing its log-in buttons. */
	public static StartActivity openStart() throws Exception {
		final StartActivity start = startPastIntro(null);
		AppRule.waitFor(() -> start.findViewById(R.id.start_login_btn).getVisibility() == View.VISIBLE);
		return start;
	}

	/** The screen that the activity started next, of that class, built. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the list's item of that text. */
	public static void pick(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no " + text + " in the list");
	}

	/** Picks 中国, the province and its city in the city pickers that the screen opened; they close. */
	public static void pickCity(Activity from, String province, String city) {
		CitySelectInCountryActivity country = next(from, CitySelectInCountryActivity.class);
		ListView areas = (ListView) country.findViewById(R.id.state_or_city_group_list);
		pick(areas, "中国");
		pick(areas, province);
		CitySelectInCityActivity cities = next(country, CitySelectInCityActivity.class);
		pick((ListView) cities.findViewById(R.id.state_or_city_group_list), city);
		AppRule.idle();
		assertTrue(cities.isFinishing() && country.isFinishing());
	}

	/** The main screen on its me tab. */
	public static NorbenexActivity openMeTab() {
		return AppRule.openMainScreen("tab_settings").get();
	}
}
