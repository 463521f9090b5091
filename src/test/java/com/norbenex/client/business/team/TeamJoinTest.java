package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TeamListAdapter;
import unnamed.TeamManager;
import unnamed.UserManager;

/** Browse the teams of my city from the team tab, open one and join it; search a team by its name. */
@RunWith(RobolectricTestRunner.class)
public class TeamJoinTest {

	@Rule
	public AppRule app = new AppRule();

	private UserInfo me;
	private int leader;
	private long teamId;

	@Before
	public void setUp() throws Exception {
		// a rider of Wuhan made a team open to his city
		leader = app.register("13900000002", "secret2", "队长");
		JSONObject body = new JSONObject();
		body.put("teamName", "东湖夜骑");
		body.put("descriptions", "绕东湖一圈");
		body.put("publicStatus", 3);
		body.put("city", "武汉市");
		body.put("province", "湖北省");
		teamId = ((JSONObject) app.backend.call(leader, "fastCreateTeam", body)).getLongValue("teamId");

		app.login("13800000001", "secret1", "骑手");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		me = UserManager.getInstance().getCurrentUser();
		me.setCurrentCity("武汉市");
		me.setCurrentProvince("湖北省");
		me.setCurrentLatitude(30.5);
		me.setCurrentLongitude(114.3);
		TeamFragment.setLastLocation(null);
	}

	@Test
	public void aTeamOfMyCityIsListedOpenedAndJoined() throws Exception {
		NorbenexActivity main = AppRule.openMainScreen("tab_team").get();
		TeamFragment tab = (TeamFragment) main.getSupportFragmentManager().findFragmentByTag("tab_team");
		tab.getView().findViewById(R.id.team_btn_join).performClick();

		// the list of teams: the same-city page
		Intent step = shadowOf(main).getNextStartedActivity();
		final TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class, step).setup().get();
		ViewPager pager = (ViewPager) list.findViewById(R.id.near_team_list);
		final TeamListFragment cityPage = (TeamListFragment) ((unnamed.TabPagerAdapter) pager.getAdapter()).getItem(0);
		final ListView teams = (ListView) cityPage.getView().findViewById(R.id.listview);
		AppRule.waitFor(() -> teams.getAdapter() != null && TeamListFragment.getAdapter(cityPage).getCount() == 1);
		TeamListAdapter adapter = TeamListFragment.getAdapter(cityPage);
		TeamInfo listed = (TeamInfo) adapter.getItem(0);
		assertEquals("东湖夜骑", listed.getTeamName());

		// its detail, then join
		adapter.getView(0, null, teams).performClick();
		step = shadowOf(list).getNextStartedActivity();
		assertEquals(TeamDetailActivity.class.getName(), step.getComponent().getClassName());
		final TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, step).setup().get();
		// the team's detail with its members (the leader among them) comes from the server
		AppRule.waitFor(() -> TeamDetailActivity.getTeamInfo(detail).getLeaderInfo() != null);
		assertEquals("东湖夜骑", ((TextView) detail.findViewById(R.id.team_title)).getText().toString());
		assertEquals("绕东湖一圈", ((TextView) detail.findViewById(R.id.team_introduction)).getText().toString());
		detail.findViewById(R.id.team_detail_bottom_button).performClick();
		AppRule.waitFor(() -> detail.isFinishing());

		TeamInfo joined = TeamManager.getInstance().getTeam();
		assertNotNull("I am in the team", joined);
		assertEquals(teamId, joined.getId());
		assertEquals(TeamMemberDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		JSONObject q = new JSONObject();
		q.put("teamId", teamId);
		JSONArray members = ((JSONObject) app.backend.call(leader, "queryTeamDetail", q)).getJSONArray("user");
		boolean found = false;
		for (Object m : members) {
			found |= ((JSONObject) m).getIntValue("id") == me.getId();
		}
		assertTrue("the server has me among the members", found);
	}

	@Test
	public void aTeamIsFoundByItsName() throws Exception {
		final SearchTeamActivity search = Robolectric.buildActivity(SearchTeamActivity.class).setup().get();
		((EditText) search.findViewById(R.id.et_query_txt)).setText("东湖");
		search.findViewById(R.id.btn_search).performClick();
		AppRule.waitFor(() -> SearchTeamActivity.getAdapter(search).getCount() == 1);
		assertEquals("东湖夜骑", ((TeamInfo) SearchTeamActivity.getAdapter(search).getItem(0)).getTeamName());
	}
}
