package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.TeamManager;

/** A leader invites me to his team: the invitation reaches the message centre, opens the team, and I join or ignore it. */
@RunWith(RobolectricTestRunner.class)
public class TeamInvitationTest {

	@Rule
	public AppRule app = new AppRule();

	private UserInfo me;
	private int leader;
	private long teamId;

	@Before
	public void setUp() throws Exception {
		me = app.login("13800000001", "secret1", "骑手");
		leader = app.register("13900000002", "secret2", "队长");
		JSONObject body = new JSONObject();
		body.put("teamName", "东湖夜骑");
		body.put("descriptions", "绕东湖一圈");
		body.put("publicStatus", 0);
		teamId = ((JSONObject) app.backend.call(leader, "fastCreateTeam", body)).getLongValue("teamId");
		JSONObject invite = new JSONObject();
		invite.put("teamId", teamId);
		JSONArray ids = new JSONArray();
		ids.add(me.getId());
		invite.put("invitedIds", ids);
		app.backend.call(leader, "inviteMemberOnTeam", invite);
	}

	/** the main screen, me tab, messages: the invitation's row opens the team's detail */
	private TeamDetailActivity openInvitation() throws Exception {
		NorbenexActivity main = AppRule.openMainScreen("tab_settings").get();
		Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab_settings");
		tab.getView().findViewById(R.id.user_message_id).performClick();
		MessageListActivity centre = Robolectric.buildActivity(MessageListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) centre.findViewById(R.id.message_list_view);
		final ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		AppRule.waitFor(() -> row(adapter, "pushTeamInvitation") >= 0);
		// the centre shows the team invitations as a category, whose invitation opens the team
		adapter.getView(row(adapter, "pushTeamInvitation"), null, list).performClick();
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals("pushTeamInvitation", next.getStringExtra("MessageListActivity.msg.category"));
		MessageListActivity invitations = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
		ListView invitationList = (ListView) invitations.findViewById(R.id.message_list_view);
		final ListAdapter invitationAdapter = ((HeaderViewListAdapter) invitationList.getAdapter()).getWrappedAdapter();
		AppRule.waitFor(() -> invitationAdapter.getCount() == 1);
		assertTrue(((SystemMessage) invitationAdapter.getItem(0)).getContent().contains("东湖夜骑"));
		invitationAdapter.getView(0, null, invitationList).performClick();
		next = shadowOf(invitations).getNextStartedActivity();
		assertEquals(TeamDetailActivity.class.getName(), next.getComponent().getClassName());
		final TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, next).setup().get();
		AppRule.waitFor(() -> TeamDetailActivity.getTeamInfo(detail).getLeaderInfo() != null);
		assertEquals(teamId, TeamDetailActivity.getTeamInfo(detail).getId());
		return detail;
	}

	private static int row(ListAdapter adapter, String type) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (type.equals(((SystemMessage) adapter.getItem(i)).getType())) {
				return i;
			}
		}
		return -1;
	}

	/** joins from the invitation; returns my team's members page, which opens next */
	private TeamMemberDetailActivity joinFromInvitation() throws Exception {
		final TeamDetailActivity detail = openInvitation();
		detail.findViewById(R.id.team_detail_bottom_button).performClick();
		AppRule.waitFor(() -> detail.isFinishing());
		TeamInfo joined = TeamManager.getInstance().getTeam();
		assertNotNull(joined);
		assertEquals(teamId, joined.getId());
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(TeamMemberDetailActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(TeamMemberDetailActivity.class, next).setup().get();
	}

	@Test
	public void anInvitationOpensTheTeamWhichIJoin() throws Exception {
		joinFromInvitation();
		JSONObject q = new JSONObject();
		q.put("teamId", teamId);
		JSONArray rank = ((JSONObject) app.backend.call(leader, "queryTeamMemberRealTimeScore", q)).getJSONArray("memberRank");
		assertEquals("the leader and I ride in the team", 2, rank.size());
	}

	@Test
	public void anIgnoredInvitationLeavesMeWithoutTheTeam() throws Exception {
		final TeamDetailActivity detail = openInvitation();
		detail.findViewById(R.id.btn_team_bottom_ignore).performClick();
		AppRule.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> detail.isFinishing());
		assertEquals("忽略队伍成功", ShadowToast.getTextOfLatestToast());
		assertNull(TeamManager.getInstance().getTeam());
	}

	@Test
	public void anInvitationAlreadyAnsweredCannotBeIgnored() throws Exception {
		final TeamDetailActivity detail = openInvitation();
		// meanwhile I joined the team on another phone: the invitation is used up
		JSONObject join = new JSONObject();
		join.put("teamId", teamId);
		app.backend.call(me.getId(), "joinTeam", join);
		detail.findViewById(R.id.btn_team_bottom_ignore).performClick();
		AppRule.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> "忽略队伍失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
	}

	@Test
	public void aMemberIsNotOfferedTheTeamsVisibility() throws Exception {
		TeamMemberDetailActivity members = joinFromInvitation();
		members.findViewById(R.id.secondary_page_title_btn_menu).performClick();
		ListAdapter items = AppRule.popupMenu().getAdapter();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			labels.add(((unnamed.MenuItem) items.getItem(i)).getContent());
		}
		assertEquals(Arrays.asList("邀请", "搜索", "查看", "分享"), labels);
	}
}
