package com.norbenex.client.business.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.points.model.GiftItemModel;
import com.norbenex.client.business.points.model.RespPointsHistoryModel;
import com.norbenex.client.business.settings.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PointsGiftAdapter;
import unnamed.PointsHistoryAdapter;
import unnamed.UserManager;

/** Points from the me tab: the balance and the gifts, a gift, the history of what earned them, the rules page. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void theBalanceAndGiftsShowAGiftOpensItsDetailAndTheHistoryListsTheRideAndTheSignUp() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		JSONObject ride = new JSONObject();
		ride.put("tag", 1L);
		ride.put("distance", 25f);
		ride.put("duration", 3600);
		ride.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600000L)));
		app.backend.call(app.backend.userId("13900000001"), "uploadDriveRecord", ride);

		NorbenexActivity activity = AppRule.openMainScreen("tab_settings").get();
		activity.findViewById(R.id.user_points_id).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(PointsShowActivity.class.getName(), open.getComponent().getClassName());

		// 10 for signing up, 25 for the 25 km ride
		PointsShowActivity points = Robolectric.buildActivity(PointsShowActivity.class, open).setup().get();
		final PointsGiftAdapter gifts = PointsShowActivity.adapterOf(points);
		AppRule.waitFor(() -> gifts.getCount() == 2);
		assertEquals("35", ((TextView) points.findViewById(R.id.points_cur_points_id)).getText().toString());
		assertEquals(35, UserManager.getInstance().getCurrentUser().getTotalPoints());
		View first = gifts.getView(0, null, null);
		assertEquals("骑行水壶", ((TextView) first.findViewById(R.id.title_view_id)).getText().toString());
		assertEquals("100我的积分", ((TextView) first.findViewById(R.id.desp_view_id)).getText().toString());
		Button exchange = (Button) first.findViewById(R.id.pay_btn_id);
		assertEquals("兑换", exchange.getText().toString());

		exchange.performClick();
		Intent giftIntent = shadowOf(points).getNextStartedActivity();
		assertEquals(GiftDetailActivity.class.getName(), giftIntent.getComponent().getClassName());
		GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, giftIntent).setup().get();
		final ListView items = (ListView) gift.findViewById(R.id.listview_id);
		AppRule.waitFor(() -> items.getAdapter().getCount() == 6);
		assertEquals("100积分兑换一个", ((GiftItemModel) items.getAdapter().getItem(0)).content);
		assertEquals("600毫升运动水壶", ((GiftItemModel) items.getAdapter().getItem(3)).content);

		points.findViewById(R.id.points_detail_id).performClick();
		Intent historyIntent = shadowOf(points).getNextStartedActivity();
		assertEquals(PointsHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
		PointsHistoryActivity history = Robolectric.buildActivity(PointsHistoryActivity.class, historyIntent).setup().get();
		final PointsHistoryAdapter records = PointsHistoryActivity.adapterOf(history);
		AppRule.waitFor(() -> records.getCount() == 2);
		assertEquals("骑行25.0公里", ((RespPointsHistoryModel) records.getItem(0)).pointsDetail.getPointsName());
		assertEquals(25, ((RespPointsHistoryModel) records.getItem(0)).pointsDetail.getPoints());
		assertEquals("注册奖励", ((RespPointsHistoryModel) records.getItem(1)).pointsDetail.getPointsName());

		points.findViewById(R.id.points_rule_id).performClick();
		Intent rules = shadowOf(points).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, rules).setup().get();
		WebView page = (WebView) web.findViewById(R.id.webview_id);
		assertEquals(points.getString(R.string.points_rule_url), shadowOf(page).getLastLoadedUrl());
		try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
			assertTrue("the server has the rules page", new String(in.readAllBytes(), "UTF-8").contains("积分"));
		}
	}
}
