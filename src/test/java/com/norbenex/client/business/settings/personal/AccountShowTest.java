package com.norbenex.client.business.settings.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.metadata.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfirmDialog;
import unnamed.UserManager;

/** The linked accounts, reached from the personal information screen: listed, linked and unlinked. */
@RunWith(RobolectricTestRunner.class)
public class AccountShowTest {

	@Rule
	public AppRule app = new AppRule();

	@After
	public void signOutOfQq() {
		ShareSDK.setAccount(QQ.NAME, null, null);
		ShareSDK.getPlatform(null, QQ.NAME).removeAccount();
	}

	private AccountShowActivity openAccounts() {
		PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		info.findViewById(R.id.mobile_btn_id).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(AccountShowActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AccountShowActivity.class, next).setup().get();
	}

	private static String text(AccountShowActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private JSONArray linked(int userId) {
		return ((JSONObject) app.backend.call(userId, "relationUserList", new JSONObject())).getJSONArray("relationUserList");
	}

	private static void confirm() {
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_select_confirm).performClick();
	}

	@Test
	public void aPhoneUserLinksQqAndUnlinksIt() throws Exception {
		app.login("13600000001", "secret1", "骑手戊");
		final int me = app.backend.userId("13600000001");
		final AccountShowActivity accounts = openAccounts();
		assertEquals("13600000001", text(accounts, R.id.mobile_content_id));
		final String unlinked = accounts.getString(R.string.account_default_label);
		assertEquals(unlinked, text(accounts, R.id.qq_content_id));

		ShareSDK.setAccount(QQ.NAME, "qq-openid-5", "Q骑手");
		accounts.findViewById(R.id.qq_btn_id).performClick();
		AppRule.waitFor(() -> "Q骑手".equals(text(accounts, R.id.qq_content_id)));
		assertEquals(2, linked(me).size());

		accounts.findViewById(R.id.qq_btn_id).performClick();
		confirm();
		AppRule.waitFor(() -> unlinked.equals(text(accounts, R.id.qq_content_id)));
		assertEquals(1, linked(me).size());
		assertTrue(UserManager.getInstance().isLoggedIn());
	}

	@Test
	public void aQqUserLinksAPhoneWithItsCodeAndLogsInWithIt() throws Exception {
		app.backend.call(0, "register", JSONObject.parseObject("{\"auth\":{\"accountType\":2,\"authId\":\"qq-openid-6\"},\"user\":{\"nickName\":\"Q骑手\"}}"));
		UserInfo qqUser = new UserInfo();
		qqUser.setAccountType(2);
		qqUser.setAuthId("qq-openid-6");
		UserManager.getInstance().setLoginState(1);
		UserManager.getInstance().login(qqUser);
		AppRule.waitFor(() -> UserManager.getInstance().isLoggedIn());
		final AccountShowActivity accounts = openAccounts();
		assertEquals("Q骑手", text(accounts, R.id.qq_content_id));

		accounts.findViewById(R.id.mobile_btn_id).performClick();
		Intent next = shadowOf(accounts).getNextStartedActivity();
		assertEquals(MobileRelationActivity.class.getName(), next.getComponent().getClassName());
		final MobileRelationActivity mobile = Robolectric.buildActivity(MobileRelationActivity.class, next).setup().get();
		((EditText) mobile.findViewById(R.id.register_phoneno)).setText("13600000006");
		mobile.findViewById(R.id.btn_get_identifying_code).performClick();
		AppRule.waitFor(() -> app.backend.smsCode("13600000006") != null && !MobileRelationActivity.getProgressDialog(mobile).isShowing());
		((EditText) mobile.findViewById(R.id.register_identifying_code)).setText(app.backend.smsCode("13600000006"));
		((EditText) mobile.findViewById(R.id.register_password)).setText("phone66");
		mobile.findViewById(R.id.btn_submit).performClick();
		AppRule.waitFor(() -> mobile.isFinishing());
		assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
		AppRule.waitFor(() -> "13600000006".equals(text(accounts, R.id.mobile_content_id)));

		JSONObject login = JSONObject.parseObject("{\"auth\":{\"accountType\":0,\"account\":\"13600000006\",\"passwd\":\"phone66\"},\"devInfo\":{}}");
		JSONObject result = (JSONObject) app.backend.call(0, "login", login);
		assertEquals(UserManager.getInstance().getCurrentUser().getId(), result.getJSONObject("user").getIntValue("id"));
	}

	@Test
	public void theOnlyAccountStaysALinkedOneIsRefusedAndUnlinkingTheLoginAccountLogsOut() throws Exception {
		app.backend.call(0, "register", JSONObject.parseObject("{\"auth\":{\"accountType\":2,\"authId\":\"qq-openid-7\"},\"user\":{\"nickName\":\"别人\"}}"));
		app.login("13600000007", "secret1", "骑手己");
		final int me = app.backend.userId("13600000007");
		final AccountShowActivity accounts = openAccounts();

		accounts.findViewById(R.id.mobile_btn_id).performClick();
		assertEquals("只有一个账户了，不能解除绑定", ShadowToast.getTextOfLatestToast());

		ShareSDK.setAccount(QQ.NAME, "qq-openid-7", "别人");
		accounts.findViewById(R.id.qq_btn_id).performClick();
		AppRule.waitFor(() -> "账号已经绑定，无法进行关联".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, linked(me).size());

		ShareSDK.setAccount(QQ.NAME, "qq-openid-8", "我的Q");
		accounts.findViewById(R.id.qq_btn_id).performClick();
		AppRule.waitFor(() -> "我的Q".equals(text(accounts, R.id.qq_content_id)));
		accounts.findViewById(R.id.mobile_btn_id).performClick();
		confirm();
		AppRule.waitFor(() -> accounts.isFinishing());
		assertEquals(StartActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertEquals(1, linked(me).size());
	}
}
