package com.norbenex.client.business.settings.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.settings.AccountSteps;
import com.norbenex.client.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Signing in with QQ, WeChat or Weibo from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

	@Rule
	public AppRule app = new AppRule();

	private static final String[] PLATFORMS = { QQ.NAME, Wechat.NAME, SinaWeibo.NAME };

	@Before
	@After
	public void signOutOfThePlatforms() {
		for (String name : PLATFORMS) {
			ShareSDK.setAccount(name, null, null);
			ShareSDK.getPlatform(null, name).removeAccount();
		}
	}

	@Test
	public void aFirstQqSignInCompletesTheProfileAndReachesTheMainScreen() throws Exception {
		ShareSDK.setAccount(QQ.NAME, "qq-openid-1", "QQ骑手");
		final StartActivity start = AccountSteps.openStart();
		start.findViewById(R.id.start_qq_btn).performClick();
		AppRule.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		final SupplyRegisterActivity supply = AccountSteps.next(start, SupplyRegisterActivity.class);
		EditText nick = (EditText) supply.findViewById(R.id.user_nick_name);
		assertEquals("QQ骑手", nick.getText().toString());

		nick.setText("企鹅骑手");
		supply.findViewById(R.id.user_gender_woman).performClick();
		supply.findViewById(R.id.user_city).performClick();
		AccountSteps.pickCity(supply, "四川", "成都");

		supply.findViewById(R.id.tv_handler).performClick();
		AppRule.waitFor(() -> supply.isFinishing() && shadowOf(start).peekNextStartedActivity() != null);
		assertEquals(NorbenexActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertEquals("企鹅骑手", UserManager.getInstance().getCurrentUser().getNickName());
		assertEquals(2, UserManager.getInstance().getCurrentUser().getAccountType());
		JSONObject mine = (JSONObject) app.backend.call(UserManager.getInstance().getCurrentUser().getId(), "queryUserDetail",
				JSONObject.parseObject("{\"userId\":" + UserManager.getInstance().getCurrentUser().getId() + "}"));
		assertEquals("成都", mine.getJSONObject("user").getString("city"));
		assertEquals("1", mine.getJSONObject("user").getString("gender"));
	}

	@Test
	public void aWeiboAccountLinkedBeforeLogsInFromTheMainScreen() throws Exception {
		JSONObject body = JSONObject.parseObject("{\"auth\":{\"accountType\":3,\"authId\":\"wb-uid-7\"},\"user\":{\"nickName\":\"微博骑手\"}}");
		app.backend.call(0, "register", body);
		ShareSDK.setAccount(SinaWeibo.NAME, "wb-uid-7", "微博骑手");
		final StartActivity start = AccountSteps.openStart();
		start.findViewById(R.id.start_wb_btn).performClick();
		AppRule.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		Intent main = shadowOf(start).getNextStartedActivity();
		assertEquals(NorbenexActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("param_mode_offline", false));

		Robolectric.buildActivity(NorbenexActivity.class, main).setup();
		AppRule.waitFor(() -> UserManager.getInstance().isLoggedIn());
		assertEquals("微博骑手", UserManager.getInstance().getCurrentUser().getNickName());
	}

	@Test
	public void withoutAnAccountOrWithoutTheWechatClientTheAppSaysSo() throws Exception {
		final StartActivity start = AccountSteps.openStart();
		start.findViewById(R.id.start_qq_btn).performClick();
		AppRule.idle();
		assertEquals("授权登录发生错误，请稍后再试试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(start).peekNextStartedActivity());

		ShareSDK.setAccount(Wechat.NAME, "wx-openid-1", "微信骑手");
		start.findViewById(R.id.start_wx_btn).performClick();
		assertEquals(start.getString(R.string.weixin_client_no_install), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(start).peekNextStartedActivity());
	}
}
