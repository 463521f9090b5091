package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import unnamed.ConfirmDialog;
import unnamed.DataHelperImpl;
import unnamed.TeamManager;
import unnamed.UserManager;

/** The member list of my team (the leader's view): a member's menu offers to remove him, or to find him on the team map. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberDetailActivityTest {

	private TeamMemberInfo selected;
	private ActivityController<TeamMemberDetailActivity> controller;

	@Before
	public void setUp() {
		UserInfo me = new UserInfo("队长", 1001);
		new DataHelperImpl().getUserInfoDelegate().saveUserInfo(me);
		// signed in as me (also after another test signed in someone else)
		UserManager.getInstance().onDestroy();
		UserManager.getInstance().login(me);

		UserInfo rider = new UserInfo("骑友", 1002);
		TeamInfo team = new TeamInfo();
		team.setId(5);
		team.setTeamName("周末队");
		team.setTeamMemberId(900);
		team.setLeaderInfo(me);
		ArrayList<TeamMemberInfo> members = new ArrayList<TeamMemberInfo>();
		members.add(member(me));
		members.add(member(rider));
		team.setMemberList(members);
		TeamManager.getInstance().prepareQuickTeam();
		TeamManager.getInstance().createTeam(team);
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		TeamManager.getInstance().destroy();
	}

	public void onEvent(TeamMemberInfo member) {
		selected = member;
	}

	private static TeamMemberInfo member(UserInfo user) {
		TeamMemberInfo m = new TeamMemberInfo();
		m.setUser(user);
		m.setStatus(2);
		return m;
	}

	/** opens the list and the menu of the second member (the rider) */
	private TeamMemberDetailActivity openRiderMenu() {
		controller = Robolectric.buildActivity(TeamMemberDetailActivity.class).setup();
		TeamMemberDetailActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.team_member_list);
		assertEquals(2, list.getAdapter().getCount());
		list.getAdapter().getView(1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void deleteAsksBeforeRemovingTheMember() {
		openRiderMenu();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.del_btn_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue("a confirmation is asked", confirm instanceof ConfirmDialog);
		TextView message = (TextView) confirm.findViewById(R.id.dialog_content_prefix);
		assertEquals("确定要将骑友移出团队吗？", message.getText().toString());
		assertEquals(null, selected);
	}

	@Test
	public void findHandsTheMemberToTheTeamMap() {
		TeamMemberDetailActivity activity = openRiderMenu();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.find_btn_id).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull("the member is posted to the team map", selected);
		assertEquals(1002, selected.getUser().getId());
		assertTrue(activity.isFinishing());
	}
}
