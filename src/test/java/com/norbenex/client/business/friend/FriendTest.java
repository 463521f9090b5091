package com.norbenex.client.business.friend;

import static com.norbenex.client.business.settings.AccountSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConfirmDialog;
import unnamed.UserManager;

/** Friends: the list by pinyin, new friends from the contacts, search and invite, a friend's profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

	@Rule
	public AppRule app = new AppRule();

	/** The phone's contacts as Android's contacts provider serves them (name, number). */
	public static class PhoneContacts extends AppRule.ReadOnlyProvider {
		static SQLiteDatabase db;

		static void set(String... nameAndNumber) {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE phones (display_name TEXT, data1 TEXT, contact_id INTEGER, sort_key TEXT)");
			for (int i = 0; i < nameAndNumber.length; i += 2) {
				db.execSQL("INSERT INTO phones VALUES (?, ?, ?, ?)", new Object[] { nameAndNumber[i], nameAndNumber[i + 1], i, nameAndNumber[i] });
			}
			Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("phones", projection, selection, args, null, null, order);
		}
	}

	/** a asks b to be friends, b accepts: as their devices do. */
	private JSONArray friendsOf(int userId) {
		return ((JSONObject) app.backend.call(userId, "myFriends", new JSONObject())).getJSONArray("friends");
	}

	private NorbenexActivity main;

	/** The main screen after log-in, on the me tab; returns the tab. */
	private Fragment openMeTab() {
		main = AppRule.openMainScreen("tab_settings").get();
		return main.getSupportFragmentManager().findFragmentByTag("tab_settings");
	}

	private MainMyFriendActivity openFriendList() throws Exception {
		openMeTab().getView().findViewById(R.id.user_friend_id).performClick();
		return next(main, MainMyFriendActivity.class);
	}

	private static ListAdapter adapterOf(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	@Test
	public void theFriendListIsSortedAndIndexedByThePinyinOfTheNames() throws Exception {
		int me = app.register("13900000001", "secret1", "老骑手");
		app.befriend(app.register("13900000002", "secret2", "赵云"), me);
		app.befriend(app.register("13900000003", "secret3", "Bob"), me);
		app.befriend(app.register("13900000004", "secret4", "钱多多"), me);
		app.befriend(app.register("13900000005", "secret5", "alice"), me);
		AppRule.logIn("13900000001", "secret1");

		MainMyFriendActivity friends = openFriendList();
		ListView list = (ListView) friends.findViewById(R.id.listview);
		final ListAdapter adapter = adapterOf(list);
		AppRule.waitFor(() -> adapter.getCount() == 4);
		String[] names = { "alice", "Bob", "钱多多", "赵云" };
		String[] letters = { "A", "B", "Q", "Z" };
		Map<String, Integer> index = new HashMap<String, Integer>();
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((FriendInfo) adapter.getItem(i)).getUserInfo().getNickName());
			View row = adapter.getView(i, null, list);
			assertEquals(View.VISIBLE, row.findViewById(R.id.pinyin_layout).getVisibility());
			assertEquals(letters[i], ((TextView) row.findViewById(R.id.pinyin_txt)).getText().toString().toUpperCase());
			index.put(letters[i], i);
		}
		// the letter index beside the list leads each letter to its first friend
		assertEquals(index, ReflectionHelpers.getField(friends, "letterPositions"));
	}

	@Test
	public void newFriendsComeFromTheContactsAndARequestIsAccepted() throws Exception {
		int me = app.register("13900000001", "secret1", "老骑手");
		final int lisi = app.register("13900000003", "secret3", "李四");
		app.register("13900000004", "secret4", "王五");
		app.friendRequest(lisi, me, "我是李四");
		PhoneContacts.set("李四", "139 0000 0003", "王五", "+86 13900000004", "赵六", "13900000009");
		AppRule.logIn("13900000001", "secret1");

		MainMyFriendActivity friends = openFriendList();
		friends.findViewById(R.id.new_friend_layout).performClick();
		NewFriendActivity newFriends = next(friends, NewFriendActivity.class);
		ListView list = (ListView) newFriends.findViewById(R.id.listview);
		final ListAdapter adapter = adapterOf(list);
		AppRule.waitFor(() -> adapter.getCount() == 2);
		// the contact who is a user first (to be added), then the request (to be accepted)
		assertEquals("王五", ((FriendInfo) adapter.getItem(0)).getUserInfo().getNickName());
		assertEquals(0, ((FriendInfo) adapter.getItem(0)).getFriendStatus());
		final FriendInfo asking = (FriendInfo) adapter.getItem(1);
		assertEquals("李四", asking.getUserInfo().getNickName());
		assertEquals(3, asking.getFriendStatus());

		adapter.getView(1, null, list).findViewById(R.id.query_user_list_item_add).performClick();
		AppRule.waitFor(() -> friendsOf(lisi).size() == 1);
		assertEquals(me, friendsOf(lisi).getJSONObject(0).getIntValue("id"));
		AppRule.waitFor(() -> asking.getFriendStatus() == 2);
		assertEquals("已添加", ((TextView) adapter.getView(1, null, list).findViewById(R.id.user_status)).getText().toString());

		// a contact who is no user: found among the contacts, then offered an invitation
		newFriends.findViewById(R.id.tv_handler).performClick();
		QueryUserActivity query = next(newFriends, QueryUserActivity.class);
		((EditText) query.findViewById(R.id.et_query_txt)).setText("赵六");
		ListView results = (ListView) query.findViewById(R.id.listview);
		ListAdapter found = adapterOf(results);
		assertEquals(2, found.getCount());
		FriendInfo zhao = (FriendInfo) found.getItem(1);
		assertEquals("13900000009", zhao.getUserInfo().getAccount());
		found.getView(1, null, results).findViewById(R.id.layout).performClick();
		AppRule.waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
		UserNoRegisterActivity noUser = next(query, UserNoRegisterActivity.class);
		assertEquals("13900000009", ((TextView) noUser.findViewById(R.id.user_phonenum)).getText().toString());
		assertTrue(((TextView) noUser.findViewById(R.id.recommend_txt)).getText().toString().startsWith("赵六"));
		noUser.findViewById(R.id.recommend_friend_btn).performClick();
		assertTrue("the invitation is offered for sharing", ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aUserFoundByNumberGetsAFriendRequestThatReachesHisMessages() throws Exception {
		app.register("13900000001", "secret1", "老骑手");
		final int wang = app.register("13900000004", "secret4", "王五");
		PhoneContacts.set();
		AppRule.logIn("13900000001", "secret1");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), QueryUserActivity.class);
		final QueryUserActivity query = Robolectric.buildActivity(QueryUserActivity.class, open).setup().get();

		// nobody has this number
		((EditText) query.findViewById(R.id.et_query_txt)).setText("13800000000");
		clickUp(query.findViewById(R.id.search_content));
		AppRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("用户不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_prefix)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();

		((EditText) query.findViewById(R.id.et_query_txt)).setText("13900000004");
		clickUp(query.findViewById(R.id.search_content));
		AppRule.waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
		final FriendInfoActivity profile = next(query, FriendInfoActivity.class);
		final TextView add = (TextView) profile.findViewById(R.id.add_friend_btn);
		AppRule.waitFor(() -> add.getVisibility() == View.VISIBLE);
		assertEquals("王五", ((TextView) profile.findViewById(R.id.tv_nick_name)).getText().toString());
		add.performClick();
		SendInviteActivity invite = next(profile, SendInviteActivity.class);
		((EditText) invite.findViewById(R.id.et_invite_txt)).setText("一起骑车吧");
		invite.findViewById(R.id.tv_handler).performClick();
		// the other user's device fetches its messages: the request is among them
		final boolean[] found = { false };
		AppRule.waitFor(() -> {
			JSONArray messages = ((JSONObject) app.backend.call(wang, "queryMessageList", new JSONObject())).getJSONArray("messageList");
			for (int i = 0; i < messages.size(); i++) {
				JSONObject m = messages.getJSONObject(i);
				found[0] |= "pushFriendInvitation".equals(m.getString("business")) && "一起骑车吧".equals(m.getString("content"));
			}
			return found[0];
		});
	}

	@Test
	public void aFriendsProfileKeepsHimOpensHisPostsAndMedalsTakesARemarkAndDeletesHim() throws Exception {
		int me = app.register("13900000001", "secret1", "老骑手");
		final int wang = app.register("13900000004", "secret4", "王五");
		app.befriend(wang, me);
		AppRule.logIn("13900000001", "secret1");
		MainMyFriendActivity friends = openFriendList();
		ListView list = (ListView) friends.findViewById(R.id.listview);
		final ListAdapter adapter = adapterOf(list);
		AppRule.waitFor(() -> adapter.getCount() == 1);
		adapter.getView(0, null, list).performClick();
		final FriendInfoActivity profile = next(friends, FriendInfoActivity.class);
		final View menu = profile.findViewById(R.id.secondary_page_title_btn_menu);
		AppRule.waitFor(() -> menu.hasOnClickListeners());
		assertEquals(1, UserManager.getInstance().getFriendList().size()); // opening his profile keeps him among the friends

		profile.findViewById(R.id.more_post_group_id).performClick();
		Intent posts = shadowOf(profile).getNextStartedActivity();
		assertEquals(UserPostActivity.class.getName(), posts.getComponent().getClassName());
		assertEquals(wang, posts.getIntExtra("userId", -1));
		profile.findViewById(R.id.user_medal_id).performClick();
		assertNotNull(shadowOf(profile).getNextStartedActivity());

		// the menu: a remark
		menu.performClick();
		menuItem(0);
		ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
		ModifyRemarkActivity remark = Robolectric.buildActivity(ModifyRemarkActivity.class, edit.intent).setup().get();
		((EditText) remark.findViewById(R.id.et_mark_txt)).setText("老王");
		remark.findViewById(R.id.tv_handler).performClick();
		AppRule.waitFor(() -> remark.isFinishing());
		assertEquals("老王", friendsOf(me).getJSONObject(0).getString("remark"));
		shadowOf(profile).receiveResult(edit.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
		assertEquals("老王", ((TextView) profile.findViewById(R.id.tv_remark)).getText().toString());

		// the menu: delete
		menu.performClick();
		menuItem(1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_select_confirm).performClick();
		AppRule.waitFor(() -> profile.isFinishing());
		assertEquals(0, friendsOf(me).size());
		assertEquals(0, friendsOf(wang).size());
		AppRule.waitFor(() -> UserManager.getInstance().getFriendList().isEmpty());
	}

	@Test
	public void anAcceptTheBackendRefusesAndAnEmptyRemarkFail() throws Exception {
		final int me = app.register("13900000001", "secret1", "老骑手");
		int lisi = app.register("13900000003", "secret3", "李四");
		app.friendRequest(lisi, me, "我是李四");
		PhoneContacts.set();
		AppRule.logIn("13900000001", "secret1");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class);
		NewFriendActivity newFriends = Robolectric.buildActivity(NewFriendActivity.class, open).setup().get();
		ListView list = (ListView) newFriends.findViewById(R.id.listview);
		final ListAdapter adapter = adapterOf(list);
		AppRule.waitFor(() -> adapter.getCount() == 1);
		// accepted meanwhile on another device: the backend refuses a second accept
		JSONObject accept = new JSONObject();
		accept.put("id", lisi);
		app.backend.call(me, "addFriend", accept);
		adapter.getView(0, null, list).findViewById(R.id.query_user_list_item_add).performClick();
		AppRule.waitFor(() -> "添加好友失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, ((FriendInfo) adapter.getItem(0)).getFriendStatus());

		FriendInfo friend = new FriendInfo();
		friend.setUserInfo(new UserInfo("李四", lisi));
		friend.setFriendStatus(2);
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), ModifyRemarkActivity.class);
		edit.putExtra("friend", friend);
		ModifyRemarkActivity remark = Robolectric.buildActivity(ModifyRemarkActivity.class, edit).setup().get();
		((EditText) remark.findViewById(R.id.et_mark_txt)).setText("");
		remark.findViewById(R.id.tv_handler).performClick();
		assertEquals("备注名不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(remark.isFinishing());
	}

	/** Clicks the view or the nearest of its parents that listens for clicks. */
	private static void clickUp(View v) {
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static void menuItem(int position) {
		AppRule.popupMenu().performItemClick(null, position, position);
	}
}
