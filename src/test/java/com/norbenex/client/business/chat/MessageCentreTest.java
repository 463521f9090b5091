package com.norbenex.client.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norbenex.client.AppRule;
import com.norbenex.client.NorbenexActivity;
import com.norbenex.client.R;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.settings.AccountSteps;
import com.norbenex.client.business.settings.SettingActivity;
import com.norbenex.client.business.settings.UserSettingsActivity;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.ImManager2;
import unnamed.SystemMessageManager;

/** The message centre (me tab -> messages), chat with a friend, group chat and the chat alerts. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	@Rule
	public AppRule app = new AppRule();

	/** the list row showing the message */
	static View row(ListView list, SystemMessage message) {
		ListAdapter adapter = items(list);
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == message) {
				return adapter.getView(i, null, list);
			}
		}
		throw new AssertionError("not shown: " + message.getContent());
	}

	/** the list's own adapter, inside the pull-to-refresh header's */
	static ListAdapter items(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static SystemMessage find(ListAdapter adapter, String type) {
		for (int i = 0; i < adapter.getCount(); i++) {
			SystemMessage m = (SystemMessage) adapter.getItem(i);
			if (type.equals(m.getType())) {
				return m;
			}
		}
		return null;
	}

	private ActivityController<NorbenexActivity> main;

	/** the main screen after log-in, me tab, its messages entry clicked: the message centre */
	private MessageListActivity openMessageCentre() throws Exception {
		main = AppRule.openMainScreen("tab_settings");
		Fragment me = main.get().getSupportFragmentManager().findFragmentByTag("tab_settings");
		me.getView().findViewById(R.id.user_message_id).performClick();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
	}

	@Test
	public void theMessageCentreShowsChatsAndRequestsOpensThemAndDeletesAChat() throws Exception {
		UserInfo me = app.login("13900000011", "secret1", "老骑手");
		final int li = app.register("13900000012", "secret2", "李四");
		app.friendRequest(li, me.getId(), "一起骑车吧");
		AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "明天骑车吗[微笑]");
		AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "七点出发");

		MessageListActivity centre = openMessageCentre();
		ListView list = (ListView) centre.findViewById(R.id.message_list_view);
		final ListAdapter adapter = items(list);
		AppRule.waitFor(() -> find(adapter, "chat") != null && find(adapter, "pushFriendInvitation") != null);
		SystemMessage chat = find(adapter, "chat");
		assertEquals("李四", chat.getTitle());
		assertTrue(chat.getContent().contains("七点出发"));
		assertTrue(chat.isUnread());
		SystemMessage request = find(adapter, "pushFriendInvitation");
		assertEquals("一起骑车吧", request.getContent());
		assertTrue(request.isUnread() && find(adapter, "pushPoints").isUnread());
		View badge = main.get().getSupportFragmentManager().findFragmentByTag("tab_settings").getView()
				.findViewById(R.id.unread_address_number); // the me tab's unread badge

		// the chat opens the chat screen with 李四, which reads it; the system messages the polled count brought keep the badge
		row(list, chat).performClick();
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(String.valueOf(li), open.getStringExtra("hx_user_id"));
		assertEquals(li, open.getIntExtra("app_user_id", 0));
		Robolectric.buildActivity(ChatActivity.class, open).setup().pause();
		main.pause().resume();
		assertEquals(View.VISIBLE, badge.getVisibility());
		// the requests open their category, whose request opens 李四's profile
		row(list, request).performClick();
		Intent category = shadowOf(centre).getNextStartedActivity();
		assertEquals("msg_validate", category.getStringExtra("MessageListActivity.msg.category"));
		MessageListActivity requests = Robolectric.buildActivity(MessageListActivity.class, category).setup().get();
		ListView requestList = (ListView) requests.findViewById(R.id.message_list_view);
		final ListAdapter requestAdapter = items(requestList);
		AppRule.waitFor(() -> requestAdapter.getCount() == 1);
		row(requestList, (SystemMessage) requestAdapter.getItem(0)).performClick();
		Intent profile = shadowOf(requests).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(li, ((UserInfo) profile.getSerializableExtra("user")).getId());
		// the points the backend gave at registering, the count's other message, read too: back on the main screen the badge is gone
		row(list, find(adapter, "pushPoints")).performClick();
		Robolectric.buildActivity(MessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
		AppRule.waitFor(() -> SystemMessageManager.getInstance().countUnread() == 0);
		main.pause().resume();
		assertEquals(View.GONE, badge.getVisibility());

		// a long press on the chat offers to delete it: the conversation is emptied and leaves the list
		row(list, chat).performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		AppRule.waitFor(() -> find(adapter, "chat") == null);
		assertTrue(EMChatManager.getInstance().getConversationByType(String.valueOf(li), EMConversation.EMConversationType.Chat)
				.getAllMessages().isEmpty());
		assertNotNull(find(adapter, "pushFriendInvitation"));

		// a text that comes while the centre is open shows at once, unread
		AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "人呢");
		AppRule.waitFor(() -> find(adapter, "chat") != null);
		assertEquals("人呢", find(adapter, "chat").getContent());
		assertTrue(find(adapter, "chat").isUnread());
	}

	/** types a text in the chat screen's input and taps send */
	private static void type(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	@Test
	public void aFriendsProfileOpensTheChatWhereHisTextIsReadAndAnEmojiTextIsSent() throws Exception {
		UserInfo me = app.login("13900000021", "secret1", "老骑手");
		int li = app.register("13900000022", "secret2", "李四");
		app.befriend(li, me.getId());
		EMMessage received = AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "在吗[微笑]");
		EMConversation conversation = EMChatManager.getInstance()
				.getConversationByType(String.valueOf(li), EMConversation.EMConversationType.Chat);
		assertEquals(1, conversation.getUnreadMsgCount());

		UserInfo friend = new UserInfo();
		friend.setId(li);
		friend.setUserId(li);
		friend.setNickName("李四");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class);
		intent.putExtra("user", friend);
		final FriendInfoActivity profile = Robolectric.buildActivity(FriendInfoActivity.class, intent).setup().get();
		final View chatButton = profile.findViewById(R.id.chat_btn);
		AppRule.waitFor(() -> chatButton.getVisibility() == View.VISIBLE);
		chatButton.performClick();
		Intent open = shadowOf(profile).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

		// his text shows and is read now
		ListView list = (ListView) chat.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(ChatActivityTest.shown(list, 0).contains("在吗[微笑]"));
		assertFalse(received.isUnread());
		assertEquals(0, conversation.getUnreadMsgCount());

		// a text with an emoji goes to him and shows below his
		type(chat, "[大笑]七点见");
		AppRule.idle();
		EMMessage sent = conversation.getLastMessage();
		assertEquals("[大笑]七点见", ((TextMessageBody) sent.getBody()).getMessage());
		assertEquals(String.valueOf(li), sent.getTo());
		assertEquals(String.valueOf(me.getId()), sent.getFrom());
		assertEquals(EMMessage.Status.SUCCESS, sent.status);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(ChatActivityTest.shown(list, 1).contains("[大笑]七点见"));
	}

	@Test
	public void theTeamsGroupChatShowsItsMessagesTakesMineAndClosesOnceTheTeamIsGone() throws Exception {
		final int leader = app.register("13900000032", "secret2", "队长");
		JSONObject team = new JSONObject();
		team.put("teamName", "东湖夜骑");
		team.put("publicStatus", 3);
		team.put("city", "武汉市");
		JSONObject created = (JSONObject) app.backend.call(leader, "fastCreateTeam", team);
		final String groupId = created.getJSONObject("chatGroup").getString("groupId");
		UserInfo me = app.login("13900000031", "secret1", "骑手");
		JSONObject join = new JSONObject();
		join.put("teamId", created.getLongValue("teamId"));
		app.backend.call(me.getId(), "joinTeam", join);
		AppRule.textFrom(String.valueOf(leader), leader, "队长", EMMessage.ChatType.GroupChat, groupId, "今晚八点东湖集合");

		// the message centre shows the group's conversation under the team's name and opens its chat
		MessageListActivity centre = openMessageCentre();
		ListView list = (ListView) centre.findViewById(R.id.message_list_view);
		final ListAdapter adapter = items(list);
		AppRule.waitFor(() -> find(adapter, "chat_group") != null);
		SystemMessage group = find(adapter, "chat_group");
		assertEquals("东湖夜骑", group.getTitle());
		assertTrue(group.getContent().contains("今晚八点东湖集合"));
		row(list, group).performClick();
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(2, open.getIntExtra("chatType", 0));
		assertEquals(groupId, open.getStringExtra("groupId"));
		final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		AppRule.idle();
		assertEquals("东湖夜骑", ((TextView) chat.findViewById(R.id.name)).getText().toString());
		ListView messages = (ListView) chat.findViewById(R.id.list);
		assertEquals(1, messages.getAdapter().getCount());
		type(chat, "收到");
		AppRule.idle();
		EMConversation conversation = EMChatManager.getInstance().getConversationByType(groupId, EMConversation.EMConversationType.GroupChat);
		EMMessage sent = conversation.getLastMessage();
		assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
		assertEquals(groupId, sent.getTo());
		assertEquals(2, messages.getAdapter().getCount());
		chat.finish();

		// both quit: the team and its chat group are gone; its chat closes and its conversation is dropped
		app.backend.call(leader, "quitTeam", join);
		app.backend.call(me.getId(), "quitTeam", join);
		final ChatActivity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		AppRule.waitFor(() -> again.isFinishing());
		assertEquals("该群组已解散", ShadowToast.getTextOfLatestToast());
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(groupId));
	}

	/** the user leaves the app (home key): its main screen stops and its process is no longer in the foreground */
	private static void toBackground(ActivityController<NorbenexActivity> mainScreen) {
		mainScreen.pause().stop();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activityManager).setProcesses(Collections.singletonList(process));
	}

	@Test
	public void theChatAlertSettingsAreStoredAndANewMessageAlertsAsTheySay() throws Exception {
		UserInfo me = app.login("13900000041", "secret1", "骑手");
		int li = app.register("13900000042", "secret2", "李四");
		ActivityController<NorbenexActivity> mainScreen = AppRule.openMainScreen("tab_settings");
		NorbenexActivity main = mainScreen.get();
		main.getSupportFragmentManager().findFragmentByTag("tab_settings").getView()
				.findViewById(R.id.front_page_title_btn_setting).performClick();
		SettingActivity settings = AccountSteps.next(main, SettingActivity.class);
		settings.findViewById(R.id.user_setting_layout).performClick();
		UserSettingsActivity userSettings = AccountSteps.next(settings, UserSettingsActivity.class);
		ToggleButton vibrate = (ToggleButton) userSettings.findViewById(R.id.new_message_vbrate_btn);
		ToggleButton sound = (ToggleButton) userSettings.findViewById(R.id.new_message_voice_btn);
		assertTrue(vibrate.isChecked() && sound.isChecked());
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// the device's ringer is up and has its notification sound; the players made to sound it are kept
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
		final List<MediaPlayer> tones = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> tones.add(player));

		// vibration and sound off: a message while the app is in the background is notified without vibrating or a sound
		vibrate.performClick();
		sound.performClick();
		toBackground(mainScreen);
		assertFalse(ImManager2.getInstance().getSdkModel().getSettingMsgVibrate());
		assertFalse(ImManager2.getInstance().getSdkModel().getSettingMsgSound());
		UserSettingsActivity reopened = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
		assertFalse(((ToggleButton) reopened.findViewById(R.id.new_message_vbrate_btn)).isChecked());
		assertFalse(((ToggleButton) reopened.findViewById(R.id.new_message_voice_btn)).isChecked());
		AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "出发了吗");
		AppRule.idle();
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertTrue(tones.isEmpty());

		// both on again: the next one vibrates and sounds; the notification bar off: nothing is notified, vibrates nor sounds
		vibrate.performClick();
		sound.performClick();
		ImManager2.getInstance().cancelNotification();
		AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "到哪了");
		AppRule.idle();
		assertTrue(shadowOf(vibrator).isVibrating());
		assertTrue(tones.get(0).isPlaying());
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		vibrator.cancel();
		ImManager2.getInstance().cancelNotification();
		tones.clear();
		((ToggleButton) userSettings.findViewById(R.id.new_message_notification_btn)).performClick();
		AppRule.textFrom(String.valueOf(li), li, "李四", EMMessage.ChatType.Chat, String.valueOf(me.getId()), "快点");
		AppRule.idle();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertTrue(tones.isEmpty());
	}
}
