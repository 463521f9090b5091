package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import unnamed.ConfirmDialog;
import unnamed.TeamManager;
import unnamed.UserManager;

/** My team's member screen, opened from the team tab, as its leader: the members' live scores; a rider's menu removes him from the team (kickTeam), or finds him on the team map. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberDetailActivityTest {

	@Rule
	public AppRule app = new AppRule();

	private TeamMemberInfo selected;
	private ActivityController<TeamMemberDetailActivity> controller;
	private ActivityController<NorbenexActivity> main;
	private int rider;
	private TeamInfo team;

	@Before
	public void setUp() throws Exception {
		app.login("13800000001", "secret1", "队长");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);

		// my team, made as the confirm step makes it
		team = AppRule.makeTeam("周末队", 3);

		// another rider joins on his phone
		rider = app.register("13900000002", "secret2", "骑友");
		JSONObject join = new JSONObject();
		join.put("teamId", team.getId());
		app.backend.call(rider, "joinTeam", join);
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	public void onEvent(TeamMemberInfo member) {
		selected = member;
	}

	/** the main screen's team tab, once it has read my team's members from the server */
	private Fragment openTeamTab() throws Exception {
		main = AppRule.openMainScreen("tab_team");
		AppRule.waitFor(() -> TeamManager.getInstance().getTeam().getMemberList().size() == membersOnServer().size());
		return main.get().getSupportFragmentManager().findFragmentByTag("tab_team");
	}

	/** the team tab's members button: my team's member screen */
	private TeamMemberDetailActivity openMembers(Fragment tab) {
		tab.getView().findViewById(R.id.team_btn_members).performClick();
		controller = Robolectric.buildActivity(TeamMemberDetailActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
		return controller.get();
	}

	/** opens the list, waits for both members, and opens the rider's menu */
	private TeamMemberDetailActivity openRiderMenu() throws Exception {
		TeamMemberDetailActivity activity = openMembers(openTeamTab());
		final ListView list = (ListView) activity.findViewById(R.id.team_member_list);
		AppRule.waitFor(() -> list.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			TeamMemberInfo m = (TeamMemberInfo) list.getAdapter().getItem(i);
			if (m.getUser().getId() == rider) {
				list.getAdapter().getView(i, null, list).performClick();
			}
		}
		AppRule.idle();
		return activity;
	}

	private JSONArray membersOnServer() {
		JSONObject body = new JSONObject();
		body.put("teamId", team.getId());
		return ((JSONObject) app.backend.call(UserManager.getInstance().getCurrentUser().getId(), "queryTeamDetail", body))
				.getJSONArray("user");
	}

	@Test
	public void deleteAsksAndThenRemovesTheRiderFromTheTeam() throws Exception {
		TeamMemberDetailActivity activity = openRiderMenu();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.del_btn_id).performClick();
		AppRule.idle();

		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue("a confirmation is asked", confirm instanceof ConfirmDialog);
		TextView message = (TextView) confirm.findViewById(R.id.dialog_content_prefix);
		assertEquals("确定要将骑友移出团队吗？", message.getText().toString());
		assertNull(selected);

		confirm.findViewById(R.id.dialog_select_confirm).performClick();
		final ListView list = (ListView) activity.findViewById(R.id.team_member_list);
		AppRule.waitFor(() -> list.getAdapter().getCount() == 1);
		for (Object m : membersOnServer()) {
			assertTrue("the rider is no longer in the team", ((JSONObject) m).getIntValue("id") != rider);
		}
	}

	/** a rider's phone sends his score as he rides (realTimeData) */
	private void rides(int userId, double distance) {
		JSONObject live = new JSONObject();
		live.put("u", userId);
		live.put("i", team.getId());
		live.put("d", distance);
		live.put("j", 18.0);
		app.backend.call(userId, "realTimeData", live);
	}

	/** the member screen's rows as shown: name and distance, and its leader and end marks where they show */
	private static List<String> rows(TeamMemberDetailActivity members) {
		ListView list = (ListView) members.findViewById(R.id.team_member_list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.susp_detail_item_nick)).getText() + " "
					+ ((TextView) row.findViewById(R.id.susp_detail_item_cycling_distance)).getText()
					+ (row.findViewById(R.id.susp_detail_item_leader_flage).getVisibility() == View.VISIBLE ? " (leader)" : "")
					+ (row.findViewById(R.id.end_status_layout).getVisibility() == View.VISIBLE ? " (finished)" : ""));
		}
		return rows;
	}

	@Test
	public void theMemberScreensOwnRefreshShowsTheMembersLiveScores() throws Exception {
		int third = app.register("13900000003", "secret3", "阿蓝");
		JSONObject join = new JSONObject();
		join.put("teamId", team.getId());
		app.backend.call(third, "joinTeam", join);
		rides(rider, 7400);
		rides(third, 3300);
		TeamMemberDetailActivity members = openMembers(openTeamTab());
		TextView header = (TextView) members.findViewById(R.id.team_detail_status);
		assertEquals(Arrays.asList("我 0.00 (leader)", "骑友 7400.00", "阿蓝 3300.00"), rows(members));

		// they ride on: the screen's own sync (every 20 s) reads their new scores
		rides(rider, 9100);
		rides(third, 5200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		AppRule.waitFor(() -> !rows(members).contains("阿蓝 3300.00"));
		assertEquals(Arrays.asList("我 0.00 (leader)", "骑友 9100.00", "阿蓝 5200.00"), rows(members));
		assertEquals("人数：3人  骑行：3人", header.getText().toString());
	}

	@Test
	public void findHandsTheRiderToTheTeamMap() throws Exception {
		TeamMemberDetailActivity activity = openRiderMenu();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.find_btn_id).performClick();
		AppRule.idle();

		assertNotNull("the rider is posted to the team map", selected);
		assertEquals(rider, selected.getUser().getId());
		assertTrue(activity.isFinishing());
	}
}
