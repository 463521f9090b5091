package com.norbenex.client.business.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.business.settings.login.LoginByPasswordActivity;
import com.norbenex.client.metadata.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfirmDialog;
import unnamed.UserManager;

/** Logging out from the settings, and the forced log-out when the account logs in on another device. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void loggingOutReturnsToTheStartWhichThenAsksForALogIn() throws Exception {
		app.login("13500000001", "secret1", "骑手庚");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.user_setting_layout).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(UserSettingsActivity.class.getName(), next.getComponent().getClassName());
		final UserSettingsActivity userSettings = Robolectric.buildActivity(UserSettingsActivity.class, next).setup().get();

		userSettings.findViewById(R.id.user_settings_quit_layout).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> userSettings.isFinishing());
		assertEquals(StartActivity.class.getName(), shadowOf(userSettings).getNextStartedActivity().getComponent().getClassName());
		assertFalse(UserManager.getInstance().isLoggedIn());
		UserInfo saved = UserManager.getInstance().loadCachedUser();
		assertEquals(-1, saved.getAccountType());
		assertEquals("", saved.getPasswd());

		final StartActivity start = AccountSteps.startPastIntro(null);
		AppRule.waitFor(() -> start.findViewById(R.id.start_login_btn).getVisibility() == View.VISIBLE);
		assertNull(shadowOf(start).peekNextStartedActivity());
	}

	@Test
	public void aLogInOnAnotherDeviceReturnsToTheStartWithItsMessage() throws Exception {
		app.login("13500000002", "secret1", "骑手辛");
		final NorbenexActivity main = AppRule.openMainScreen("tab_go").get();

		JSONObject other = JSONObject.parseObject("{\"auth\":{\"accountType\":0,\"account\":\"13500000002\",\"passwd\":\"secret1\"},"
				+ "\"devInfo\":{\"identification\":\"another-phone\",\"platform\":0}}");
		app.backend.call(0, "login", other);
		AppRule.waitFor(() -> main.isFinishing());
		Intent back = shadowOf(main).getNextStartedActivity();
		while (back != null && !StartActivity.class.getName().equals(back.getComponent().getClassName())) {
			back = shadowOf(main).getNextStartedActivity();
		}
		assertTrue(back.getBooleanExtra("PARAM_OTHER_DEVICE_LOGIN", false));
		assertFalse(UserManager.getInstance().isLoggedIn());

		final StartActivity start = AccountSteps.startPastIntro(back);
		AppRule.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null || start.findViewById(R.id.start_login_btn).getVisibility() == View.VISIBLE);
		Intent relogin = shadowOf(start).getNextStartedActivity();
		assertEquals(LoginByPasswordActivity.class.getName(), relogin.getComponent().getClassName());
		Robolectric.buildActivity(LoginByPasswordActivity.class, relogin).setup();
		AppRule.idle();
		assertEquals("您的账号可能在其他设备登录过，请重新登录.", ShadowToast.getTextOfLatestToast());
	}
}
