package com.norbenex.client.business.settings.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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

/** Registering a phone account with its SMS code from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Rule
	public AppRule app = new AppRule();

	private RegisterActivity fill(StartActivity start, String phone) throws Exception {
		start.findViewById(R.id.start_register_btn).performClick();
		final RegisterActivity register = AccountSteps.next(start, RegisterActivity.class);
		((EditText) register.findViewById(R.id.register_phoneno)).setText(phone);
		register.findViewById(R.id.btn_get_identifying_code).performClick();
		AppRule.waitFor(() -> app.backend.smsCode(phone) != null && !RegisterActivity.getProgressDialog(register).isShowing());
		((EditText) register.findViewById(R.id.register_nik)).setText("Bob骑手2");
		((EditText) register.findViewById(R.id.register_password)).setText("pass123");
		return register;
	}

	@Test
	public void aPhoneItsCodeAPasswordALatinNameAndACityMakeAUserWhoReachesTheMainScreen() throws Exception {
		final StartActivity start = AccountSteps.openStart();
		final RegisterActivity register = fill(start, "13900000001");
		((EditText) register.findViewById(R.id.register_identifying_code)).setText(app.backend.smsCode("13900000001"));

		register.findViewById(R.id.register_city).performClick();
		AccountSteps.pickCity(register, "湖北", "武汉");
		assertTrue(((TextView) register.findViewById(R.id.register_city)).getText().toString().contains("武汉"));

		register.findViewById(R.id.btn_register).performClick();
		AppRule.waitFor(() -> register.isFinishing() && shadowOf(start).peekNextStartedActivity() != null);
		assertEquals(NorbenexActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Bob骑手2", UserManager.getInstance().getCurrentUser().getNickName());
		JSONObject user = (JSONObject) app.backend.call(app.backend.userId("13900000001"), "queryUserDetail",
				JSONObject.parseObject("{\"userId\":" + app.backend.userId("13900000001") + "}"));
		assertEquals("武汉", user.getJSONObject("user").getString("city"));
		assertEquals("Bobqishou2", user.getJSONObject("user").getString("pinyin"));
	}

	@Test
	public void aWrongCodeIsRefusedAndAShortPasswordIsCaught() throws Exception {
		final StartActivity start = AccountSteps.openStart();
		final RegisterActivity register = fill(start, "13900000002");
		((EditText) register.findViewById(R.id.register_identifying_code)).setText("000000".equals(app.backend.smsCode("13900000002")) ? "111111" : "000000");
		register.findViewById(R.id.btn_register).performClick();
		AppRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("注册失败"));
		assertEquals("注册失败:4102", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
		assertEquals(0, app.backend.userId("13900000002"));

		((EditText) register.findViewById(R.id.register_password)).setText("123");
		register.findViewById(R.id.btn_register).performClick();
		AppRule.idle();
		assertEquals("密码最少6位", ShadowToast.getTextOfLatestToast());
	}
}
