package com.norbenex.client.business.ranking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.business.ranking.metadata.RankingResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RankingListAdapter;
import unnamed.TabPagerAdapter;
import unnamed.UserManager;

/** Rankings of the discovery tab: all riders, friends, the city, by the distance of their uploaded rides. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	@Rule
	public AppRule app = new AppRule();

	/** A rider somewhere with one uploaded ride of the distance; returns the id. */
	private int rider(int id, String city, float km) {
		JSONObject place = new JSONObject();
		place.put("l", new double[] { 30.5, 114.3 });
		place.put("c", city);
		app.backend.call(id, "uploadUserLocation", place);
		JSONObject ride = new JSONObject();
		ride.put("tag", 1L);
		ride.put("distance", km);
		ride.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000L)));
		app.backend.call(id, "uploadDriveRecord", ride);
		return id;
	}

	/** The ranking of all time: the third tab. */
	private static RankingFragment allTimeTab(RankingActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.ranking_pager);
		pager.setCurrentItem(2);
		return (RankingFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(2);
	}

	/** The ranking of all time once loaded with the count of others. */
	private static RankingFragment allTime(RankingActivity activity, final int others) throws Exception {
		final RankingFragment fragment = allTimeTab(activity);
		AppRule.waitFor(() -> RankingFragment.getAdapter(fragment) != null && RankingFragment.getAdapter(fragment).getCount() == others);
		return fragment;
	}

	private static String nickAt(RankingFragment fragment, int position) {
		return ((RankingResult) RankingFragment.getAdapter(fragment).getItem(position)).getNickName();
	}

	private static String myRank(RankingFragment fragment) {
		return ((TextView) RankingFragment.getMyRankingContainer(fragment).findViewById(R.id.ranking_list_ranking)).getText().toString();
	}

	/** Picks the title menu's entry (0 friends, 1 city) and opens the ranking it starts. */
	private static RankingActivity pick(RankingActivity activity, int position) {
		activity.findViewById(R.id.secondary_page_title_btn_menu).performClick();
		AppRule.popupMenu().performItemClick(null, position, position);
		Intent next = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(RankingActivity.class, next).setup().get();
	}

	@Test
	public void allRidersFriendsAndTheCityAreRankedByTheirRidesDistance() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		int me = rider(app.backend.userId("13900000001"), "武汉市", 30f);
		int friend = rider(app.register("13900000002", "secret2", "骑手乙"), "武汉市", 50f);
		rider(app.register("13900000003", "secret3", "骑手丙"), "北京市", 80f);
		rider(app.register("13900000004", "secret4", "骑手丁"), "武汉市", 10f);
		JSONObject invite = new JSONObject();
		invite.put("invitedIds", new int[] { me });
		app.backend.call(friend, "friendInvite", invite);
		JSONObject accept = new JSONObject();
		accept.put("id", friend);
		app.backend.call(me, "addFriend", accept);

		RankingActivity all = Robolectric.buildActivity(RankingActivity.class).setup().get();
		assertEquals("全球排行", ((TextView) all.findViewById(R.id.secondary_page_title_text)).getText().toString());
		RankingFragment ranking = allTime(all, 3);
		assertEquals("骑手丙", nickAt(ranking, 0));
		assertEquals("骑手乙", nickAt(ranking, 1));
		assertEquals("骑手丁", nickAt(ranking, 2));
		assertEquals("the user stands apart with his place", "3", myRank(ranking));

		RankingActivity friends = pick(all, 0);
		assertEquals("好友排行", ((TextView) friends.findViewById(R.id.secondary_page_title_text)).getText().toString());
		ranking = allTime(friends, 1);
		assertEquals("骑手乙", nickAt(ranking, 0));
		assertEquals("2", myRank(ranking));

		RankingActivity city = pick(all, 1);
		assertEquals("同城排行", ((TextView) city.findViewById(R.id.secondary_page_title_text)).getText().toString());
		ranking = allTime(city, 2);
		assertEquals("骑手乙", nickAt(ranking, 0));
		assertEquals("骑手丁", nickAt(ranking, 1));
		assertEquals("2", myRank(ranking));
	}

	@Test
	public void withoutRidesThereIsNoRankingAndWithoutTheServerItSaysTheLoadFailed() throws Exception {
		app.login("13900000001", "secret1", "骑手甲");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		RankingActivity all = Robolectric.buildActivity(RankingActivity.class).setup().get();
		final RankingFragment ranking = allTimeTab(all);
		AppRule.waitFor(() -> RankingFragment.getEmptyView(ranking) != null
				&& "暂时没有排行信息...".equals(RankingFragment.getEmptyView(ranking).getMessage().getText().toString()));
		assertEquals(0, RankingFragment.getAdapter(ranking).getCount());
		assertEquals("--", myRank(ranking));

		app.backend.stop();
		final RankingFragment failed = allTimeTab(pick(all, 1));
		AppRule.waitFor(() -> RankingFragment.getEmptyView(failed) != null
				&& "加载失败...".equals(RankingFragment.getEmptyView(failed).getMessage().getText().toString()));
	}
}
