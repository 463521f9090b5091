package com.norbenex.client.business.settings.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.AccountSteps;
import com.norbenex.client.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Logging in with an account and a password from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public AppRule app = new AppRule();

	private LoginByAccountActivity fill(StartActivity start, String account, String passwd) {
		start.findViewById(R.id.start_login_btn).performClick();
		LoginByAccountActivity login = AccountSteps.next(start, LoginByAccountActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(passwd);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void anAccountAndItsPasswordReachTheMainScreen() throws Exception {
		app.register("13800000001", "secret1", "骑手甲");
		final StartActivity start = AccountSteps.openStart();
		final LoginByAccountActivity login = fill(start, "13800000001", "secret1");
		AppRule.waitFor(() -> login.isFinishing() && shadowOf(start).peekNextStartedActivity() != null);
		Intent main = shadowOf(start).getNextStartedActivity();
		assertEquals(NorbenexActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("骑手甲", UserManager.getInstance().getCurrentUser().getNickName());
		Robolectric.buildActivity(NorbenexActivity.class, main).setup();
	}

	@Test
	public void aWrongPasswordShowsTheRefusalAndAnEmptyFieldSendsNothing() throws Exception {
		app.register("13800000002", "secret1", "骑手乙");
		final StartActivity start = AccountSteps.openStart();
		final LoginByAccountActivity login = fill(start, "13800000002", "wrong99");
		AppRule.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(UserManager.getInstance().isLoggedIn());

		ShadowToast.reset();
		((EditText) login.findViewById(R.id.login_password)).setText("");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("账号密码输入错误", ShadowToast.getTextOfLatestToast());
		assertEquals(1, UserManager.getInstance().getLoginState());
	}
}
