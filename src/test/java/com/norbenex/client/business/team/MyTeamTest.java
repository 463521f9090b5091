package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.TeamManager;

/** My team, as its leader, with a second rider: the members' positions and scores, inviting riders, visibility, ending it. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {

	@Rule
	public AppRule app = new AppRule();

	private UserInfo me;
	private int rider;
	private TeamInfo team;
	private ActivityController<?> controller;

	@Before
	public void setUp() throws Exception {
		me = app.login("13800000001", "secret1", "队长");
		me.setCurrentLatitude(30.5);
		me.setCurrentLongitude(114.3);
		me.setCurrentCity("武汉市");
		me.setCurrentProvince("湖北省");
		TeamFragment.setLastLocation(null);

		// my team, made as the confirm step makes it
		team = AppRule.makeTeam("周末队", 0);

		// another rider, invited to the closed team, joins on his phone
		rider = app.register("13900000002", "secret2", "骑友");
		JSONObject invite = new JSONObject();
		invite.put("teamId", team.getId());
		JSONArray ids = new JSONArray();
		ids.add(rider);
		invite.put("invitedIds", ids);
		app.backend.call(me.getId(), "inviteMemberOnTeam", invite);
		JSONObject join = new JSONObject();
		join.put("teamId", team.getId());
		app.backend.call(rider, "joinTeam", join);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** the team tab's members button: my team's member screen */
	private TeamMemberDetailActivity openMembers() {
		NorbenexActivity main = AppRule.openMainScreen("tab_team").get();
		main.getSupportFragmentManager().findFragmentByTag("tab_team").getView().findViewById(R.id.team_btn_members).performClick();
		ActivityController<TeamMemberDetailActivity> c = Robolectric.buildActivity(TeamMemberDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		controller = c;
		return c.get();
	}

	/** the members page's title menu, item at position */
	private static void menuItem(TeamMemberDetailActivity members, int position) {
		members.findViewById(R.id.secondary_page_title_btn_menu).performClick();
		AppRule.popupMenu().performItemClick(null, position, position);
	}

	private JSONObject scores(int userId) {
		JSONObject body = new JSONObject();
		body.put("teamId", team.getId());
		return (JSONObject) app.backend.call(userId, "queryTeamMemberRealTimeScore", body);
	}

	private static TeamMemberInfo member(TeamInfo team, int userId) {
		if (team.getMemberList() != null) {
			for (TeamMemberInfo m : team.getMemberList()) {
				if (m.getUser() != null && m.getUser().getId() == userId) {
					return m;
				}
			}
		}
		return null;
	}

	@Test
	public void theTeamTabFollowsTheMembersPositionsAndScores() throws Exception {
		// the rider's phone sends his position and score as he rides
		JSONObject live = new JSONObject();
		live.put("u", rider);
		live.put("i", team.getId());
		JSONArray l = new JSONArray();
		l.add(30.52);
		l.add(114.32);
		live.put("l", l);
		live.put("d", 3200.0);
		live.put("j", 18.5);
		app.backend.call(rider, "realTimeData", live);

		AppRule.openMainScreen("tab_team");
		AppRule.waitFor(() -> member(TeamManager.getInstance().getTeam(), rider) != null
				&& member(TeamManager.getInstance().getTeam(), rider).getDistance() > 0);
		TeamMemberInfo seen = member(TeamManager.getInstance().getTeam(), rider);
		assertEquals(3200f, seen.getDistance(), 0.1f);
		assertEquals(18.5f, seen.getAvgSpeed(), 0.1f);
		assertEquals(30.52, seen.getUser().getCurrentLatitude(), 1e-6);
		assertEquals(114.32, seen.getUser().getCurrentLongitude(), 1e-6);
		assertEquals("ranked first by distance", 1, seen.getRanking());

		// my phone's fix is uploaded for the others to see (uploadUserLocation)
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.55);
		fix.setLongitude(114.35);
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(manager).simulateLocation(fix);
		AppRule.waitFor(() -> Math.abs(myPositionOnServer().getDoubleValue(0) - 30.55) < 1e-4);
		assertEquals(114.35, myPositionOnServer().getDoubleValue(1), 1e-4);
	}

	/** my position as another rider's search finds it */
	private JSONArray myPositionOnServer() {
		JSONObject q = new JSONObject();
		q.put("keyword", "13800000001");
		JSONArray found = (JSONArray) app.backend.call(rider, "queryRider", q);
		JSONArray loc = found.getJSONObject(0).getJSONArray("loc");
		return loc == null ? new JSONArray() {{ add(0.0); add(0.0); }} : loc;
	}

	@Test
	public void aSearchedRiderIsInvited() throws Exception {
		int passer = app.register("13900000003", "secret3", "路人甲");
		TeamMemberDetailActivity members = openMembers();
		menuItem(members, 1);
		Intent next = shadowOf(members).getNextStartedActivity();
		assertEquals(SearchRiderActivity.class.getName(), next.getComponent().getClassName());
		final SearchRiderActivity search = Robolectric.buildActivity(SearchRiderActivity.class, next).setup().get();
		((EditText) search.findViewById(R.id.et_query_txt)).setText("路人");
		search.findViewById(R.id.btn_search).performClick();
		AppRule.waitFor(() -> SearchRiderActivity.getAdapter(search).getCount() == 1);
		ListAdapter found = SearchRiderActivity.getAdapter(search);
		assertEquals(passer, ((TeamMemberInfo) found.getItem(0)).getUser().getId());
		found.getView(0, null, (ListView) search.findViewById(R.id.listview)).performClick();
		search.findViewById(R.id.btn_ok).performClick();
		AppRule.waitFor(() -> scores(rider).getJSONArray("invitedMemberIds").contains(passer));
	}

	@Test
	public void aRiderNearbyIsInvited() throws Exception {
		// a rider whose phone has sent his position
		int passer = app.register("13900000003", "secret3", "路人甲");
		JSONObject here = new JSONObject();
		JSONArray l = new JSONArray();
		l.add(30.51);
		l.add(114.31);
		here.put("l", l);
		here.put("c", "武汉市");
		app.backend.call(passer, "uploadUserLocation", here);

		TeamMemberDetailActivity members = openMembers();
		menuItem(members, 0);
		Intent next = shadowOf(members).getNextStartedActivity();
		assertEquals(CreateTeamNearUserActivity.class.getName(), next.getComponent().getClassName());
		CreateTeamNearUserActivity nearby = Robolectric.buildActivity(CreateTeamNearUserActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) nearby.findViewById(R.id.near_member_list);
		final InviteUserFragment all = (InviteUserFragment) ((unnamed.TabPagerAdapter) pager.getAdapter()).getItem(0);
		AppRule.waitFor(() -> InviteUserFragment.getAdapter(all).getCount() > 0);
		ListAdapter found = InviteUserFragment.getAdapter(all);
		ListView list = InviteUserFragment.getListView(all);
		boolean shown = false;
		for (int i = 0; i < found.getCount(); i++) {
			if (((TeamMemberInfo) found.getItem(i)).getUser().getId() == passer) {
				found.getView(i, null, list).performClick();
				shown = true;
			}
		}
		assertTrue("the rider nearby is listed", shown);
		nearby.findViewById(R.id.btn_next).performClick();
		AppRule.waitFor(() -> scores(rider).getJSONArray("invitedMemberIds").contains(passer));
	}

	@Test
	public void theLeaderOpensTheTeamToAll() throws Exception {
		TeamMemberDetailActivity members = openMembers();
		menuItem(members, 3);
		Intent next = shadowOf(members).getNextStartedActivity();
		assertEquals(ModifyTeamPublicStatusActivity.class.getName(), next.getComponent().getClassName());
		final ModifyTeamPublicStatusActivity visibility = Robolectric.buildActivity(ModifyTeamPublicStatusActivity.class, next).setup().get();
		visibility.findViewById(R.id.all_ayout).performClick();
		visibility.findViewById(R.id.btn_ok).performClick();
		AppRule.waitFor(() -> visibility.isFinishing());
		assertEquals(3, scores(me.getId()).getIntValue("publicStatus"));
	}

	@Test
	public void endingTheTeamLeavesItAndTheLeadPassesToTheRider() throws Exception {
		final TeamMemberDetailActivity members = openMembers();
		members.findViewById(R.id.btn_team_bottom_end).performClick();
		AppRule.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> members.isFinishing());
		assertNull("I have no team now", TeamManager.getInstance().getTeam());
		JSONObject left = scores(rider);
		assertEquals(rider, left.getIntValue("leaderId"));
		assertEquals(1, left.getJSONArray("memberRank").size());
	}

	@Test
	public void anInviteWithNobodyChosenSendsNothing() throws Exception {
		TeamMemberDetailActivity members = openMembers();
		menuItem(members, 1);
		SearchRiderActivity search = Robolectric.buildActivity(SearchRiderActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
		search.findViewById(R.id.btn_ok).performClick();
		AppRule.idle();
		assertEquals("请选取需要邀请的人", ShadowToast.getTextOfLatestToast());
		assertTrue(scores(rider).getJSONArray("invitedMemberIds").isEmpty());
	}

	@Test
	public void endingTheTeamOfflineLeavesItOnThisPhoneOnly() throws Exception {
		final TeamMemberDetailActivity members = openMembers();
		ConnectivityManager cm = (ConnectivityManager) members.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		members.findViewById(R.id.btn_team_bottom_end).performClick();
		AppRule.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> members.isFinishing());
		assertNull("I have no team now", TeamManager.getInstance().getTeam());
		assertEquals("the server has not heard of it yet", 2, scores(rider).getJSONArray("memberRank").size());
	}
}
