package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TeamManager;
import unnamed.UserManager;

/** The teams I rode in before (queryCommonTeam), one of them opened with its riders and made again. */
@RunWith(RobolectricTestRunner.class)
public class TeamHistoryTest {

	@Rule
	public AppRule app = new AppRule();

	@Test
	public void anEarlierTeamIsMadeAgainWithItsRidersInvited() throws Exception {
		app.login("13800000001", "secret1", "骑手");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		UserInfo me = UserManager.getInstance().getCurrentUser();
		int rider = app.register("13900000002", "secret2", "骑友");
		// last week: my team, the rider joined
		JSONObject body = new JSONObject();
		body.put("teamName", "周末骑行");
		body.put("descriptions", "东湖一圈");
		body.put("publicStatus", 3);
		long oldTeam = ((JSONObject) app.backend.call(me.getId(), "fastCreateTeam", body)).getLongValue("teamId");
		JSONObject join = new JSONObject();
		join.put("teamId", oldTeam);
		app.backend.call(rider, "joinTeam", join);

		final TeamCreateHistoryActivity history = Robolectric.buildActivity(TeamCreateHistoryActivity.class).setup().get();
		AppRule.waitFor(() -> TeamCreateHistoryActivity.getTeams(history).size() == 1);
		TeamInfo earlier = (TeamInfo) TeamCreateHistoryActivity.getTeams(history).get(0);
		assertEquals("周末骑行", earlier.getTeamName());

		ListView list = TeamCreateHistoryActivity.getListView(history);
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent step = shadowOf(history).getNextStartedActivity();
		assertEquals(TeamResumeActivity.class.getName(), step.getComponent().getClassName());

		// the team's riders are listed, checked to be invited again
		final TeamResumeActivity resume = Robolectric.buildActivity(TeamResumeActivity.class, step).setup().get();
		assertEquals("周末骑行", ((TextView) resume.findViewById(R.id.team_name_id)).getText().toString());
		AppRule.waitFor(() -> TeamResumeActivity.getMembers(resume).size() == 2);
		resume.findViewById(R.id.ok_btn_id).performClick();
		AppRule.waitFor(() -> resume.isFinishing());

		TeamInfo made = TeamManager.getInstance().getTeam();
		assertNotNull("a new team is made", made);
		assertTrue(made.getId() != oldTeam);
		assertEquals("周末骑行", made.getTeamName());
		JSONObject q = new JSONObject();
		q.put("teamId", made.getId());
		JSONArray users = ((JSONObject) app.backend.call(me.getId(), "queryTeamDetail", q)).getJSONArray("user");
		assertEquals(2, users.size());
	}

	@Test
	public void withoutTheServerTheRefreshAndTheLoadMoreStop() throws Exception {
		app.login("13800000001", "secret1", "骑手");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		JSONObject body = new JSONObject();
		body.put("teamName", "周末骑行");
		for (int i = 0; i < 15; i++) {
			app.backend.call(UserManager.getInstance().getCurrentUser().getId(), "fastCreateTeam", body);
		}
		final TeamCreateHistoryActivity history = Robolectric.buildActivity(TeamCreateHistoryActivity.class).setup().get();
		AppRule.waitFor(() -> TeamCreateHistoryActivity.getTeams(history).size() == 15);
		final CustomXListView list = TeamCreateHistoryActivity.getListView(history);

		app.backend.stop();
		list.startLoadMore();
		AppRule.waitFor(() -> "查看更多".equals(hint(list, list.getAdapter().getCount() - 1)));
		list.startRefresh();
		AppRule.waitFor(() -> !hint(list, 0).startsWith("正在刷新"));
		assertEquals(15, TeamCreateHistoryActivity.getTeams(history).size());
	}

	/** The text of the list's header (0) or footer (last) row. */
	private static String hint(ListView list, int row) {
		return ((TextView) ((ViewGroup) list.getAdapter().getView(row, null, list)).getChildAt(0)).getText().toString();
	}
}
