package com.norbenex.client.business.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.business.friend.MainMyFriendActivity;
import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.business.medal.MedalShowActivity;
import com.norbenex.client.business.points.PointsShowActivity;
import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.business.settings.personal.PersonalInformationActivity;
import com.norbenex.client.metadata.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/** The me tab of the main screen: the user's name and signature, and the screens that its entries open. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageFragmentTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void theMeTabShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
		int id = app.register("13400000001", "secret1", "骑手壬");
		app.backend.call(id, "modifyUser", JSONObject.parseObject("{\"sign\":\"周末骑行\"}"));
		AppRule.logIn("13400000001", "secret1");
		NorbenexActivity main = AccountSteps.openMeTab();
		View me = main.getSupportFragmentManager().findFragmentByTag("tab_settings").getView();
		assertEquals("骑手壬", ((TextView) me.findViewById(R.id.homepage_user_nickname)).getText().toString());
		assertEquals("周末骑行", ((TextView) me.findViewById(R.id.homepage_user_sign)).getText().toString());

		int[] entries = { R.id.homepage_cycling_record_layout, R.id.user_message_id, R.id.user_friend_id, R.id.user_medal_id,
				R.id.user_points_id, R.id.user_post_group_id, R.id.front_page_title_btn_setting, R.id.user_homepage_icon };
		Class<?>[] screens = { HistoryDataActivity.class, MessageListActivity.class, MainMyFriendActivity.class, MedalShowActivity.class,
				PointsShowActivity.class, UserPostActivity.class, SettingActivity.class, PersonalInformationActivity.class };
		shadowOf(main).clearNextStartedActivities();
		for (int i = 0; i < entries.length; i++) {
			me.findViewById(entries[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertNotNull(screens[i].getSimpleName(), next);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}
}
