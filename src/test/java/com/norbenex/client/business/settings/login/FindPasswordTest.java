package com.norbenex.client.business.settings.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Finding a lost password from the log-in screen: the SMS code, the new password, then logging in with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

	@Rule
	public AppRule app = new AppRule();

	private static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private FindPasswordActivity open(LoginByAccountActivity login, String phone) throws Exception {
		login.findViewById(R.id.btn_loginbyacc_forgetpwd).performClick();
		final FindPasswordActivity find = AccountSteps.next(login, FindPasswordActivity.class);
		type(find.getWindow().getDecorView(), R.id.findpwd_phoneno, phone);
		find.findViewById(R.id.btn_findpwd_get_identifying_code).performClick();
		AppRule.waitFor(() -> !FindPasswordActivity.getProgressDialog(find).isShowing());
		return find;
	}

	@Test
	public void theNewPasswordLogsInAndTheOldOneNoLongerDoes() throws Exception {
		app.register("13700000001", "oldpass1", "骑手丙");
		final StartActivity start = AccountSteps.openStart();
		start.findViewById(R.id.start_login_btn).performClick();
		final LoginByAccountActivity login = AccountSteps.next(start, LoginByAccountActivity.class);
		final FindPasswordActivity find = open(login, "13700000001");
		View screen = find.getWindow().getDecorView();

		type(screen, R.id.findpwd_identifying_code, app.backend.smsCode("13700000001"));
		find.findViewById(R.id.btn_findpwd_next).performClick();
		AppRule.waitFor(() -> find.findViewById(R.id.findpwd_layout2).getVisibility() == View.VISIBLE);
		type(screen, R.id.findpwd_newpassword, "newpass1");
		type(screen, R.id.findpwd_confirm_newpassword, "newpass1");
		find.findViewById(R.id.btn_findpwd_complete).performClick();
		AppRule.waitFor(() -> find.isFinishing());
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

		type(login.getWindow().getDecorView(), R.id.login_account, "13700000001");
		type(login.getWindow().getDecorView(), R.id.login_password, "oldpass1");
		login.findViewById(R.id.btn_login).performClick();
		AppRule.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(login.getWindow().getDecorView(), R.id.login_password, "newpass1");
		login.findViewById(R.id.btn_login).performClick();
		AppRule.waitFor(() -> login.isFinishing() && shadowOf(start).peekNextStartedActivity() != null);
		assertEquals(NorbenexActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(UserManager.getInstance().isLoggedIn());
	}

	@Test
	public void anUnknownPhoneAWrongCodeAndUnequalPasswordsAreRefused() throws Exception {
		app.register("13700000002", "oldpass1", "骑手丁");
		final StartActivity start = AccountSteps.openStart();
		start.findViewById(R.id.start_login_btn).performClick();
		LoginByAccountActivity login = AccountSteps.next(start, LoginByAccountActivity.class);

		open(login, "13700000009");
		assertEquals("账号未注册", ShadowToast.getTextOfLatestToast());

		final FindPasswordActivity find = open(login, "13700000002");
		View screen = find.getWindow().getDecorView();
		type(screen, R.id.findpwd_identifying_code, "000000".equals(app.backend.smsCode("13700000002")) ? "111111" : "000000");
		find.findViewById(R.id.btn_findpwd_next).performClick();
		AppRule.waitFor(() -> !FindPasswordActivity.getProgressDialog(find).isShowing());
		assertEquals(View.GONE, find.findViewById(R.id.findpwd_layout2).getVisibility());
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.findpwd_identifying_code, app.backend.smsCode("13700000002"));
		find.findViewById(R.id.btn_findpwd_next).performClick();
		AppRule.waitFor(() -> find.findViewById(R.id.findpwd_layout2).getVisibility() == View.VISIBLE);
		type(screen, R.id.findpwd_newpassword, "newpass1");
		type(screen, R.id.findpwd_confirm_newpassword, "newpass2");
		find.findViewById(R.id.btn_findpwd_complete).performClick();
		AppRule.idle();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(find.isFinishing());
	}
}
