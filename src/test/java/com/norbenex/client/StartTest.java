package com.norbenex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.service.BackStageService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.norbenex.client.metadata.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatGroupIconCache;
import unnamed.DataHelperImpl;
import unnamed.SplashManager;
import unnamed.UpdateDialog;
import unnamed.UserManager;

/** The program's start: splash, StartActivity, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void theSplashHandsOnToStartWhichShowsItsLoginButtons() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

		StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
		Intent intro = shadowOf(start).getNextStartedActivityForResult().intent;
		shadowOf(start).receiveResult(intro, android.app.Activity.RESULT_OK, null);
		AppRule.waitFor(() -> start.findViewById(R.id.start_login_btn).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, start.findViewById(R.id.start_register_btn).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.other_login_layout).getVisibility());
		assertTrue(start.findViewById(R.id.start_qq_btn).isShown() && start.findViewById(R.id.start_wx_btn).isShown()
				&& start.findViewById(R.id.start_wb_btn).isShown());
	}

	/** An account saved by an earlier log-in: StartActivity opens the main screen, which logs in with what was saved. */
	private NorbenexActivity autoLogin(String savedPasswd) throws Exception {
		app.register("13900000001", "secret1", "老骑手");
		UserInfo saved = new UserInfo();
		saved.setAccount("13900000001");
		saved.setPasswd(savedPasswd);
		saved.setAccountType(0);
		new DataHelperImpl().getUserInfoDelegate().saveUserInfo(saved);
		ChatGroupIconCache.getInstance().putBoolean("is_first_time_run", false);

		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AppRule.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		Intent main = shadowOf(start).getNextStartedActivity();
		assertEquals(NorbenexActivity.class.getName(), main.getComponent().getClassName());
		return Robolectric.buildActivity(NorbenexActivity.class, main).setup().get();
	}

	@Test
	public void aSavedAccountThatTheBackendRefusesGoesBackToStart() throws Exception {
		NorbenexActivity main = autoLogin("changed");
		AppRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("登录密码错误!", ShadowToast.getTextOfLatestToast());
		assertFalse(UserManager.getInstance().isLoggedIn());
		assertEquals("", UserManager.getInstance().loadCachedUser().getPasswd());
	}

	@Test
	public void theMainScreenLogsInChecksForUpdatesFetchesSplashesAndOpensEachTabWithItsData() throws Exception {
		JSONObject post = new JSONObject();
		post.put("post", Collections.singletonMap("content", "今天骑了五十公里"));
		app.backend.call(app.register("13900000003", "secret3", "路人"), "addPost", post);
		NorbenexActivity main = autoLogin("secret1");
		AppRule.waitFor(() -> UserManager.getInstance().isLoggedIn() && SplashManager.getInstance().getSplashData() != null);
		assertEquals("13900000001", UserManager.getInstance().getCurrentUser().getAccount());
		assertEquals("老骑手", UserManager.getInstance().getCurrentUser().getNickName());
		assertEquals("the timeline tab", 2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());

		assertEquals(BackStageService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		assertTrue(SplashManager.getInstance().getSplashData().getSourceUrl().endsWith("/static/picture.png"));

		String[] tabs = { "tab_team", "tab_sport", "tab_go", "tab_discovery", "tab_settings" };
		String[] shown = { "创建团队", null, "今天骑了五十公里", "排行榜", "老骑手" };
		for (int i = 0; i < tabs.length; i++) {
			NorbenexActivity.getTabHost(main).setCurrentTabByTag(tabs[i]);
			String tab = tabs[i];
			String text = shown[i];
			AppRule.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tab) != null
					&& main.getSupportFragmentManager().findFragmentByTag(tab).getView() != null
					&& (text == null || texts(main.getSupportFragmentManager().findFragmentByTag(tab).getView()).contains(text)));
		}
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && view.isShown()) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}
}
