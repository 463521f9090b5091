package com.norbenex.client.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** After a team ride: the teammates ticked get a friend request (friendInvite), which reaches their messages. */
@RunWith(RobolectricTestRunner.class)
public class RecommandFriendActivityTest {

	@Rule
	public AppRule app = new AppRule();

	/** the friend requests among the rider's messages */
	private ArrayList<JSONObject> requests(int rider) {
		ArrayList<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray messages = ((JSONObject) app.backend.call(rider, "queryMessageList", new JSONObject())).getJSONArray("messageList");
		for (int i = 0; i < messages.size(); i++) {
			if ("pushFriendInvitation".equals(messages.getJSONObject(i).getString("business"))) {
				found.add(messages.getJSONObject(i));
			}
		}
		return found;
	}

	private RecommandFriendActivity open(int rider) {
		ArrayList<TeamMemberInfo> teammates = new ArrayList<TeamMemberInfo>();
		TeamMemberInfo m = new TeamMemberInfo();
		m.setUser(new UserInfo("骑友", rider));
		teammates.add(m);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommandFriendActivity.class);
		intent.putExtra("intent_data", teammates);
		return Robolectric.buildActivity(RecommandFriendActivity.class, intent).setup().get();
	}

	@Test
	public void aTickedTeammateGetsAFriendRequest() throws Exception {
		app.login("13800000001", "secret1", "骑手");
		AppRule.waitFor(() -> UserManager.getInstance().getCurrentUser().getId() != 0);
		int rider = app.register("13900000002", "secret2", "骑友");

		final RecommandFriendActivity activity = open(rider);
		ListView list = (ListView) activity.findViewById(R.id.team_member_list);
		list.getAdapter().getView(0, null, list).performClick();
		activity.findViewById(R.id.btn_ok_id).performClick();
		AppRule.waitFor(() -> activity.isFinishing());

		ArrayList<JSONObject> requests = requests(rider);
		assertEquals(1, requests.size());
		assertEquals(UserManager.getInstance().getCurrentUser().getId(), requests.get(0).getIntValue("senderUserId"));
	}

	@Test
	public void nothingTickedSendsNothing() throws Exception {
		app.login("13800000001", "secret1", "骑手");
		int rider = app.register("13900000002", "secret2", "骑友");

		RecommandFriendActivity activity = open(rider);
		activity.findViewById(R.id.btn_ok_id).performClick();
		AppRule.idle();

		assertEquals("请选择添加的好友", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(0, requests(rider).size());
	}
}
