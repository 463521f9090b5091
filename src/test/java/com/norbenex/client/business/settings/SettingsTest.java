package com.norbenex.client.business.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.introduce.IntroducePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ImManager2;

/** The settings reached from the me tab: the toggles, offline maps, help, about and the service terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Rule
	public AppRule app = new AppRule();

	private SettingActivity openSettings() throws Exception {
		app.login("13200000001", "secret1", "骑手子");
		NorbenexActivity main = AccountSteps.openMeTab();
		shadowOf(main).clearNextStartedActivities();
		main.getSupportFragmentManager().findFragmentByTag("tab_settings").getView().findViewById(R.id.front_page_title_btn_setting).performClick();
		return AccountSteps.next(main, SettingActivity.class);
	}

	private static ToggleButton toggle(UserSettingsActivity screen, int id) {
		return (ToggleButton) screen.findViewById(id);
	}

	@Test
	public void theTogglesAreStoredAndReadBackWhereTheAppUsesThem() throws Exception {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.user_setting_layout).performClick();
		UserSettingsActivity userSettings = AccountSteps.next(settings, UserSettingsActivity.class);
		assertFalse(toggle(userSettings, R.id.acquire_screen_btn).isChecked());
		assertTrue(toggle(userSettings, R.id.new_message_voice_btn).isChecked());

		toggle(userSettings, R.id.acquire_screen_btn).performClick();
		toggle(userSettings, R.id.new_message_voice_btn).performClick();
		toggle(userSettings, R.id.remind_add_friend_btn).performClick();

		UserSettingsActivity again = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
		assertTrue(toggle(again, R.id.acquire_screen_btn).isChecked());
		assertFalse(toggle(again, R.id.new_message_voice_btn).isChecked());
		assertFalse(toggle(again, R.id.remind_add_friend_btn).isChecked());
		assertFalse(ImManager2.getInstance().getSdkModel().getSettingMsgSound());
		NorbenexActivity main = AccountSteps.openMeTab();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void offlineMapsHelpAboutAndTheTermsOpenFromTheSettings() throws Exception {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.offlineMap_setting_layout).performClick();
		OfflineMapAcitivity offline = AccountSteps.next(settings, OfflineMapAcitivity.class);
		assertNull(((ExpandableListView) offline.findViewById(R.id.expand_listview_id)).getExpandableListAdapter());

		settings.findViewById(R.id.help_setting_layout).performClick();
		HelpActivity help = AccountSteps.next(settings, HelpActivity.class);
		assertEquals(help.getString(R.string.help_url), shadowOf((WebView) help.findViewById(R.id.webview_id)).getLastLoadedUrl());

		settings.findViewById(R.id.user_setting_layout).performClick();
		UserSettingsActivity userSettings = AccountSteps.next(settings, UserSettingsActivity.class);
		userSettings.findViewById(R.id.user_settings_about_layout).performClick();
		AboutActivity about = AccountSteps.next(userSettings, AboutActivity.class);
		assertEquals(about.getString(R.string.app_name) + "1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
		// the introduction's pages come back when the phone is turned
		about.findViewById(R.id.rv_welcome).performClick();
		ActivityController<IntroducePageActivity> intro = Robolectric.buildActivity(IntroducePageActivity.class,
				shadowOf(about).getNextStartedActivity()).setup();
		intro.recreate();
		assertEquals(3, ((ViewPager) intro.get().findViewById(R.id.introduce_pager)).getAdapter().getCount());
		about.findViewById(R.id.tv_to_protocol).performClick();
		ProtocolActivity protocol = AccountSteps.next(about, ProtocolActivity.class);
		assertEquals(protocol.getString(R.string.protocol_url),
				shadowOf((WebView) protocol.findViewById(R.id.protocol_webview)).getLastLoadedUrl());
	}
}
