package com.norbenex.client.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImManager2;

/** The chat screen as the friend page opens it: a text typed and sent lands in the conversation, but only after the chat login. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@After
	public void tearDown() {
		ImManager2.getInstance().disconnect();
	}

	private ChatActivity openChatWith(String hxUserId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("hx_user_id", hxUserId);
		intent.putExtra("chatType", 1);
		intent.putExtra("app_user_id", 1002);
		intent.putExtra("user_nick", "骑友");
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	/** the screen: title, message list, and the bar with the input and the send button */
	private static ViewGroup screen(ChatActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private EditText send(ChatActivity activity, String text) {
		ViewGroup inputBar = (ViewGroup) screen(activity).getChildAt(2);
		EditText input = (EditText) inputBar.getChildAt(0);
		input.setText(text);
		((Button) inputBar.getChildAt(1)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return input;
	}

	@Test
	public void aTextSentAfterTheChatLoginIsStoredAsSentAndShown() {
		ImManager2.getInstance().login("hx_1001", "secret");
		ChatActivity activity = openChatWith("1002");

		EditText input = send(activity, "  明早七点出发  ");

		List<EMMessage> messages = EMChatManager.getInstance()
				.getConversationByType("1002", EMConversation.EMConversationType.Chat).getAllMessages();
		assertEquals(1, messages.size());
		EMMessage message = messages.get(0);
		assertEquals("明早七点出发", ((TextMessageBody) message.getBody()).getMessage());
		assertEquals(EMMessage.Status.SUCCESS, message.status);
		assertEquals(EMMessage.Direct.SEND, message.direct);
		assertEquals("hx_1001", message.getFrom());
		assertEquals("the input is cleared after sending", "", input.getText().toString());
		ListView list = (ListView) screen(activity).getChildAt(1);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("明早七点出发"));
	}

	@Test
	public void withoutTheChatLoginTheSendFailsAndTheTextStays() {
		ChatActivity activity = openChatWith("1003");

		EditText input = send(activity, "在吗");

		assertTrue(EMChatManager.getInstance()
				.getConversationByType("1003", EMConversation.EMConversationType.Chat).getAllMessages().isEmpty());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送失败"));
		assertEquals("在吗", input.getText().toString());
	}
}
