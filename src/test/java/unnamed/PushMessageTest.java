package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.UserInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A push from the push service reaches the app's receiver, is parsed, stored and shown to the listeners. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private final BlockingQueue<SystemMessage> shown = new ArrayBlockingQueue<SystemMessage>(4);
	private final SystemMessageManager.SystemMessageListener listener = new SystemMessageManager.SystemMessageListener() {
		@Override
		public void onEvent(SystemMessage msg) {
			shown.add(msg);
		}
	};

	@Before
	public void setUp() {
		// messages are kept in the logged-in user's database, opened when login saves the user
		new DataHelperImpl().getUserInfoDelegate().saveUserInfo(new UserInfo("骑手", 1001));
		SystemMessageManager.getInstance().addListener(listener);
	}

	@After
	public void tearDown() {
		SystemMessageManager.getInstance().removeListener(listener);
	}

	private void push(String business, String environment, long messageId) {
		String content = "{\\\"messageId\\\":" + messageId + ",\\\"senderUserId\\\":9,\\\"nickName\\\":\\\"骑友\\\",\\\"content\\\":\\\"积分+10\\\"}";
		JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "{\"info\":{\"business\":\"" + business
				+ "\",\"date\":\"2015-06-01 10:00:00\",\"environment\":\"" + environment + "\"},\"content\":\"" + content + "\"}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPointsPushIsStoredAndShown() throws Exception {
		push("pushPoints", "release", 77);

		SystemMessage msg = shown.poll(10, TimeUnit.SECONDS);
		assertNotNull("the push did not reach the listeners", msg);
		assertEquals(77, msg.getSysMsgId());
		assertEquals("积分+10", msg.getContent());
		assertEquals("pushPoints", msg.getType());
	}

	@Test
	public void aPushForAnotherEnvironmentIsIgnored() throws Exception {
		push("pushPoints", "test", 78);

		assertNull(shown.poll(2, TimeUnit.SECONDS));
	}
}
