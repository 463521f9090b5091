package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import unnamed.ConfirmDialog;
import unnamed.UserManager;

/** My team's member list, as its leader: a rider's menu removes him from the team (kickTeam), or finds him on the team map. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberDetailActivityTest {

	@Rule
	public AppRule app = new AppRule();

	private TeamMemberInfo selected;
	private ActivityController<TeamMemberDetailActivity> controller;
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

	/** opens the list, waits for both members, and opens the rider's menu */
	private TeamMemberDetailActivity openRiderMenu() throws Exception {
		controller = Robolectric.buildActivity(TeamMemberDetailActivity.class).setup();
		TeamMemberDetailActivity activity = controller.get();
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
