package com.norbenex.client.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.hyphenate.util.VoiceRecorder;
import com.norbenex.client.AppRule;
import com.norbenex.client.R;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.chat.view.activity.MapActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ImManager2;
import unnamed.VoicePlayClickListener;

/** The chat screen as the friend page opens it: a text typed and sent lands in the conversation, but only after the chat login; a place, a picture and a voice go the same way. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Rule
	public AppRule app = new AppRule();

	private ChatActivity openChatWith(String hxUserId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("hx_user_id", hxUserId);
		intent.putExtra("chatType", 1);
		intent.putExtra("app_user_id", 1002);
		intent.putExtra("user_nick", "骑友");
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	/** what the message list shows in row i */
	static String shown(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
	}

	private EditText send(ChatActivity activity, String text) {
		EditText input = (EditText) activity.findViewById(R.id.et_sendmessage);
		input.setText(text);
		activity.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return input;
	}

	private static List<EMMessage> messagesWith(String hxUserId) {
		return EMChatManager.getInstance()
				.getConversationByType(hxUserId, EMConversation.EMConversationType.Chat).getAllMessages();
	}

	@Test
	public void aTextSentAfterTheChatLoginIsStoredAsSentAndShown() {
		ImManager2.getInstance().login("hx_1001", "secret");
		ChatActivity activity = openChatWith("1002");
		assertEquals("骑友", ((TextView) activity.findViewById(R.id.name)).getText().toString());

		EditText input = send(activity, "明早七点出发");

		List<EMMessage> messages = messagesWith("1002");
		assertEquals(1, messages.size());
		EMMessage message = messages.get(0);
		assertEquals("明早七点出发", ((TextMessageBody) message.getBody()).getMessage());
		assertEquals(EMMessage.Status.SUCCESS, message.status);
		assertEquals(EMMessage.Direct.SEND, message.direct);
		assertEquals("hx_1001", message.getFrom());
		assertEquals("the input is cleared after sending", "", input.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(shown(list, 0).contains("明早七点出发"));
	}

	@Test
	public void withoutTheChatLoginTheSendFailsAndNothingIsStored() {
		ChatActivity activity = openChatWith("1003");

		send(activity, "在吗");

		assertTrue(messagesWith("1003").isEmpty());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送失败"));
		assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void aPlacePickedOnTheMapAndAPictureFromTheGalleryAreSentAndShown() throws Exception {
		ImManager2.getInstance().login("hx_1001", "secret");
		ChatActivity activity = openChatWith("1004");
		ListView list = (ListView) activity.findViewById(R.id.list);

		// the more panel's location button opens the map; the place picked there is sent
		activity.findViewById(R.id.btn_more).performClick();
		activity.findViewById(R.id.btn_take_location).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		View mapScreen = Robolectric.buildActivity(MapActivity.class, map).setup().get().getWindow().getDecorView();
		float zoom = AppRule.mapZoom(mapScreen);
		mapScreen.findViewById(R.id.map_zoom_in).performClick();
		assertEquals(zoom + 1, AppRule.mapZoom(mapScreen), 0.001);
		mapScreen.findViewById(R.id.map_zoom_out).performClick();
		assertEquals(zoom, AppRule.mapZoom(mapScreen), 0.001);
		Intent place = new Intent();
		place.putExtra("latitude", 30.55);
		place.putExtra("longitude", 114.37);
		place.putExtra("address", "武汉市东湖绿道");
		shadowOf(activity).receiveResult(map, Activity.RESULT_OK, place);
		shadowOf(Looper.getMainLooper()).idle();
		EMMessage location = messagesWith("1004").get(0);
		assertEquals(EMMessage.Type.LOCATION, location.getType());
		assertEquals("武汉市东湖绿道", ((LocationMessageBody) location.getBody()).getAddress());
		assertEquals(30.55, ((LocationMessageBody) location.getBody()).getLatitude(), 1e-9);
		assertEquals(EMMessage.Status.SUCCESS, location.status);
		assertEquals(1, list.getAdapter().getCount());

		// the picture button opens the gallery; the picture picked there is sent
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ride.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		out.close();
		activity.findViewById(R.id.btn_take_picture).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		shadowOf(Looper.getMainLooper()).idle();
		List<EMMessage> messages = messagesWith("1004");
		assertEquals(2, messages.size());
		EMMessage image = messages.get(1);
		assertEquals(EMMessage.Type.IMAGE, image.getType());
		assertEquals(picture.getAbsolutePath(), ((ImageMessageBody) image.getBody()).getLocalUrl());
		assertEquals(EMMessage.Status.SUCCESS, image.status);
		assertEquals(2, list.getAdapter().getCount());
	}

	/** holds the press-to-talk button for holdMillis while the device's microphone fills the recorder's file, then lets go */
	private static void talk(ChatActivity activity, long holdMillis) throws Exception {
		View button = activity.findViewById(R.id.btn_press_to_speak);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		VoiceRecorder recorder = ReflectionHelpers.getField(ChatActivity.getEditView(activity), "voiceRecorder");
		FileOutputStream out = new FileOutputStream(recorder.getVoiceFilePath());
		out.write("#!AMR\n".getBytes());
		out.close();
		Thread.sleep(holdMillis);
		button.dispatchTouchEvent(MotionEvent.obtain(0, holdMillis, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aVoiceHeldOnThePressToTalkButtonIsSentShownWithItsLengthAndPlayedButATapIsTooShort() throws Exception {
		ImManager2.getInstance().login("hx_1001", "secret");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has its card
		ChatActivity activity = openChatWith("1005");
		activity.findViewById(R.id.btn_set_mode_voice).performClick();

		talk(activity, 0);
		assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
		assertTrue(messagesWith("1005").isEmpty());

		talk(activity, 1000);
		EMMessage voice = messagesWith("1005").get(0);
		int seconds = ((VoiceMessageBody) voice.getBody()).getLength();
		assertTrue(seconds >= 1);
		assertEquals(EMMessage.Status.SUCCESS, voice.status);
		ListView list = (ListView) activity.findViewById(R.id.list);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertEquals(seconds + "\"", ((TextView) row.getChildAt(4)).getText().toString()); // the row: status, progress, %, icon, length
		// a click on its icon plays it; pressing to talk stops it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((VoiceMessageBody) voice.getBody()).getLocalUrl()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		row.getChildAt(3).performClick();
		assertTrue(VoicePlayClickListener.playing);
		assertEquals(voice.getMsgId(), activity.playMsgId);
		talk(activity, 0);
		assertFalse(VoicePlayClickListener.playing);
	}

	@Test
	public void aVoiceThatCouldNotBeRecordedForWantOfPermissionIsNotSentButWarnedOf() throws Exception {
		ImManager2.getInstance().login("hx_1001", "secret");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ChatActivity activity = openChatWith("1006");
		activity.findViewById(R.id.btn_set_mode_voice).performClick();

		// held long enough, but the microphone writes nothing to the recorder's file
		View button = activity.findViewById(R.id.btn_press_to_speak);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(1000);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("录音失败，请检查录音权限", ShadowToast.getTextOfLatestToast());
		assertTrue(messagesWith("1006").isEmpty());
	}
}
