package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserLogin;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request as the screens send it: DataHelperImpl -> RequestSender3 -> task -> HTTP POST -> RespMsg to the callback. */
@RunWith(RobolectricTestRunner.class)
public class RequestChainTest {

	private LocalServer server;
	private final BlockingQueue<RespMsg> replies = new ArrayBlockingQueue<RespMsg>(4);
	private final BlockingQueue<RespMsg> global = new ArrayBlockingQueue<RespMsg>(4);
	private RequestSender sender;

	@Before
	public void setUp() throws Exception {
		server = new LocalServer();
		RequestSender3.clearSessionId();
		sender = new DataHelperImpl();
		sender.setConnectionListener(new ResponseCallback() {
			@Override
			public int onResponse(RespMsg respMsg) {
				replies.add(respMsg);
				return 0;
			}
		});
		sender.setClientListener(new ClientListener() {
			@Override
			public int onResponse(RespMsg respMsg) {
				global.add(respMsg);
				return 0;
			}
		});
	}

	@After
	public void tearDown() {
		server.stop();
		RequestSender3.setGlobalCallback(null);
	}

	private RqstMsg request(String type) {
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(7);
		rqstMsg.setDstAddress(server.url());
		rqstMsg.setRqstType(type);
		return rqstMsg;
	}

	private RespMsg reply() throws InterruptedException {
		RespMsg respMsg = replies.poll(20, TimeUnit.SECONDS);
		assertNotNull("no reply reached the callback", respMsg);
		return respMsg;
	}

	@Test
	public void sendPostsTheGzippedEnvelopeWithTheSessionAndHandsTheBodyBack() throws Exception {
		server.reply = "{\"service\":{\"head\":{\"returnCode\":0,\"returnMsg\":\"ok\"},\"body\":{\"friends\":[1,2]}}}";
		RequestSender3.setSessionId("s-1");
		RqstMsg rqstMsg = request("myFriends");
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("userId", 42);
		rqstMsg.setData(rqstMsg.toServiceString(body));

		sender.send(rqstMsg);
		RespMsg respMsg = reply();

		JSONObject service = JSON.parseObject(server.data).getJSONObject("service");
		assertEquals("myFriends", service.getJSONObject("head").getString("rqstType"));
		assertEquals(42, service.getJSONObject("body").getIntValue("userId"));
		assertEquals("JSESSIONID=s-1", server.cookie);
		assertEquals(0, respMsg.getRespCode());
		assertEquals(7, respMsg.getTag());
		assertEquals(2, JSON.parseObject(respMsg.getStrData()).getJSONArray("friends").size());
		assertTrue("a success is not a global error", global.isEmpty());
	}

	@Test
	public void aServerErrorReachesTheCallbackAndTheGlobalListener() throws Exception {
		server.reply = "{\"service\":{\"head\":{\"returnCode\":1003,\"returnMsg\":\"session expired\"},\"body\":null}}";
		RqstMsg rqstMsg = request("myFriends");
		rqstMsg.setData(rqstMsg.toServiceString(new HashMap<String, Object>()));

		sender.send(rqstMsg);
		RespMsg respMsg = reply();

		assertEquals(1003, respMsg.getRespCode());
		assertEquals("session expired", respMsg.getReason());
		assertEquals(1003, global.poll(5, TimeUnit.SECONDS).getRespCode());
	}

	@Test
	public void anHttpFailureGivesTheStatusAsTheCode() throws Exception {
		server.status = 500;
		RqstMsg rqstMsg = request("myFriends");
		rqstMsg.setData(rqstMsg.toServiceString(new HashMap<String, Object>()));

		sender.send(rqstMsg);

		assertEquals(500, reply().getRespCode());
	}

	@Test
	public void anInvalidRequestIsNotSent() throws Exception {
		RqstMsg rqstMsg = request(null);

		assertEquals(-1, sender.send(rqstMsg));
		assertNull(replies.poll(1, TimeUnit.SECONDS));
		assertNull(server.data);
	}

	@Test
	public void loginKeepsTheServersSessionForTheNextRequests() throws Exception {
		server.setCookie = "JSESSIONID=abc123; Path=/";
		UserLogin userLogin = new UserLogin();

		sender.login(request("ignored"), userLogin);
		RespMsg respMsg = reply();

		assertEquals(0, respMsg.getRespCode());
		assertEquals("login", JSON.parseObject(server.data).getJSONObject("service").getJSONObject("head").getString("rqstType"));
		assertEquals("abc123", RequestSender3.getSessionId());

		server.setCookie = null;
		RqstMsg next = request("myFriends");
		next.setData(next.toServiceString(new HashMap<String, Object>()));
		sender.send(next);
		reply();
		assertEquals("JSESSIONID=abc123", server.cookie);
	}
}
