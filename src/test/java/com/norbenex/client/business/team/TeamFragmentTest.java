package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.metadata.Location;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfirmDialog;
import unnamed.DataHelperImpl;
import unnamed.DbDriverHelper;
import unnamed.TeamManager;
import unnamed.UserManager;

/** The team tab of the main screen: without a team it offers to create or join one; a team ride left unfinished is offered again. */
@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest {

	@Rule
	public AppRule app = new AppRule();

	private UserInfo me;
	private ActivityController<NorbenexActivity> controller;

	@Before
	public void setUp() throws Exception {
		app.login("13800000001", "secret1", "骑手");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		me = UserManager.getInstance().getCurrentUser();
		// the user is in Wuhan
		me.setCurrentLatitude(30.5);
		me.setCurrentLongitude(114.3);
		me.setCurrentCity("武汉市");
		me.setCurrentProvince("湖北省");
		TeamFragment.setLastLocation(null);
	}

	private NorbenexActivity openMainScreen() {
		controller = AppRule.openMainScreen("tab_team");
		return controller.get();
	}

	private static TeamFragment openTeamTab(NorbenexActivity activity) {
		return (TeamFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_team");
	}

	@Test
	public void withoutATeamTheTabOffersCreateAndJoinAndCreateOpensTheTitleStep() {
		NorbenexActivity activity = openMainScreen();
		TeamFragment fragment = openTeamTab(activity);
		View root = fragment.getView();

		assertEquals(View.VISIBLE, root.findViewById(R.id.team_btn_create).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.team_btn_join).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.team_btn_members).getVisibility());
		assertEquals("团队", ((TextView) root.findViewById(R.id.team_page_title)).getText().toString());
		float zoom = AppRule.mapZoom(root);
		root.findViewById(R.id.map_zoom_in).performClick();
		assertEquals(zoom + 1, AppRule.mapZoom(root), 0.001);
		root.findViewById(R.id.map_zoom_out).performClick();
		assertEquals(zoom, AppRule.mapZoom(root), 0.001);

		root.findViewById(R.id.team_btn_create).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateTeamTitleActivity.class.getName(), next.getComponent().getClassName());
		Location location = (Location) next.getSerializableExtra("CreateTeamNearMemberActivity.BDLocation");
		assertNotNull("the title step reads the city for the hot team names", location);
		assertEquals("武汉市", location.getCity());

		root.findViewById(R.id.team_btn_join).performClick();
		assertEquals(TeamListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTeamIsMadeThroughTheStepsAndTheTabShowsIt() throws Exception {
		NorbenexActivity main = openMainScreen();
		TeamFragment tab = openTeamTab(main);
		tab.getView().findViewById(R.id.team_btn_create).performClick();

		// title
		Intent step = shadowOf(main).getNextStartedActivity();
		CreateTeamTitleActivity title = Robolectric.buildActivity(CreateTeamTitleActivity.class, step).setup().get();
		((EditText) title.findViewById(R.id.edit_team_title)).setText("周末骑行");
		title.findViewById(R.id.btn_next).performClick();
		// introduction
		step = shadowOf(title).getNextStartedActivity();
		assertEquals(CreateTeamIntroductionActivity.class.getName(), step.getComponent().getClassName());
		CreateTeamIntroductionActivity intro = Robolectric.buildActivity(CreateTeamIntroductionActivity.class, step).setup().get();
		((EditText) intro.findViewById(R.id.edit_team_introduction)).setText("东湖绿道一圈");
		intro.findViewById(R.id.btn_next).performClick();
		// riders to invite
		step = shadowOf(intro).getNextStartedActivity();
		assertEquals(CreateTeamNearUserActivity.class.getName(), step.getComponent().getClassName());
		CreateTeamNearUserActivity riders = Robolectric.buildActivity(CreateTeamNearUserActivity.class, step).setup().get();
		AppRule.idle();
		riders.findViewById(R.id.btn_next).performClick();
		// confirm
		step = shadowOf(riders).getNextStartedActivity();
		assertEquals(CreateTeamConfirmActivity.class.getName(), step.getComponent().getClassName());
		final CreateTeamConfirmActivity confirm = Robolectric.buildActivity(CreateTeamConfirmActivity.class, step).setup().get();
		assertEquals("周末骑行", ((TextView) confirm.findViewById(R.id.team_title)).getText().toString());
		confirm.findViewById(R.id.btn_ok).performClick();
		AppRule.waitFor(() -> confirm.isFinishing());

		// the team is made on the server with me as its leader, and my team's page opens
		TeamInfo team = TeamManager.getInstance().getTeam();
		assertNotNull(team);
		assertEquals("周末骑行", team.getTeamName());
		assertEquals(me.getId(), team.getLeaderInfo().getId());
		assertNotNull("the team's chat group", team.getChatGroup());
		assertEquals(TeamMemberDetailActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
		JSONObject body = new JSONObject();
		body.put("teamId", team.getId());
		JSONObject stored = (JSONObject) app.backend.call(me.getId(), "queryTeamDetail", body);
		assertEquals("周末骑行", stored.getString("teamName"));
		assertEquals("东湖绿道一圈", stored.getString("descriptions"));

		// back on the team tab: the team and its members
		controller.pause().resume();
		AppRule.idle();
		View root = tab.getView();
		assertEquals("周末骑行", ((TextView) root.findViewById(R.id.team_page_title)).getText().toString());
		assertEquals(View.VISIBLE, root.findViewById(R.id.team_btn_members).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.team_btn_create).getVisibility());
	}

	@Test
	public void anUnfinishedTeamRideIsOfferedAgainAndLeavingItOfflineMarksItForQuitting() {
		UserTeamExerciseInfo pending = new UserTeamExerciseInfo();
		pending.setTag(501L);
		pending.setTeamId(77L);
		pending.setTeamMemberId(501L);
		pending.setTeamName("周末骑行");
		pending.setLeaderId(1002);
		pending.setSaveFlag(1);
		new DataHelperImpl().getTeamExerciseDelegate().saveTeamExercise(pending);

		NorbenexActivity activity = openMainScreen();
		openTeamTab(activity);

		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertNotNull("the unfinished team ride is offered", dialog);
		assertTrue(dialog.isShowing());
		TextView message = (TextView) dialog.findViewById(R.id.dialog_content_prefix);
		assertTrue(message.getText().toString().contains("周末骑行"));

		// without a network the quit is kept for later: the ride is marked to be quit
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		dialog.findViewById(R.id.dialog_select_cancel).performClick();
		AppRule.idle();
		ArrayList<UserTeamExerciseInfo> toQuit = new ArrayList<UserTeamExerciseInfo>();
		DbDriverHelper.getInstance().getUserTeamExerciseByQuitFlag(toQuit, 1);
		assertEquals(1, toQuit.size());
		assertEquals(77L, toQuit.get(0).getTeamId());
		assertNull("no team is joined", TeamManager.getInstance().getTeam());
	}
}
