package com.norbenex.client;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.norbenex.client.metadata.ReqFastCreateTeamMsg;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import de.greenrobot.event.EventBus;
import unnamed.ImManager2;
import unnamed.PinyinConverter;
import unnamed.RequestSender3;
import unnamed.SystemMessageManager;
import unnamed.TaskExecutors;
import unnamed.TeamListApi;
import unnamed.TeamManager;
import unnamed.UserManager;

/**
 * The tests' fixture: the backend replacement on 127.0.0.1:8080 (R.string.server_url) for each test, users registered
 * there as another device would, and a log-in through the app's own login (UserManager.login -> AccountApi -> LoginTask).
 * Use it as {@code @Rule public AppRule app = new AppRule();}.
 */
public class AppRule extends ExternalResource {

	public Backend backend;

	@Override
	protected void before() throws Exception {
		newProcess();
		backend = Backend.start(8080);
	}

	/**
	 * Robolectric makes a new Application for each test but keeps the classes' statics: the app's singletons (which hold
	 * the last test's context, database and preferences) and EventBus's registrations are dropped, and the application
	 * starts again, as in a new process; the last test's request threads and polling stop first.
	 */
	private static void newProcess() throws Exception {
		TaskExecutors.getInstance().shutdown();
		if (SystemMessageManager.getInstance() != null) {
			SystemMessageManager.getInstance().stopPolling();
		}
		Class<?> app = LeqiApplication.class;
		Path root = Paths.get(app.getResource("LeqiApplication.class").toURI()).getParent().getParent().getParent().getParent();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root)) {
			files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path f : files) {
			String name = root.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
			Class<?> c = Class.forName(name, false, app.getClassLoader());
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == c) {
					field.setAccessible(true);
					if (!Modifier.isFinal(field.getModifiers())) {
						field.set(null, null);
					} else if (!c.isEnum()) {
						renew(field.get(null), c);
					}
				}
			}
		}
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
		RequestSender3.clearSessionId();
		RuntimeEnvironment.getApplication().onCreate();
	}

	/** A final singleton (GpsHelper's listeners, the chat replacement's conversations and log-in) gets a new one's state. */
	private static void renew(Object singleton, Class<?> c) throws Exception {
		Constructor<?> constructor = c.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object fresh = constructor.newInstance();
		for (Field field : c.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				field.set(singleton, field.get(fresh));
			}
		}
	}

	@Override
	protected void after() {
		backend.stop();
	}

	/** Registers a phone account with its SMS code, as the register screen does; returns the user's id. */
	public int register(String phone, String passwd, String nickName) {
		JSONObject account = new JSONObject();
		account.put("account", phone);
		backend.call(0, "getVerifyCode", account);
		JSONObject auth = new JSONObject();
		auth.put("accountType", 0);
		auth.put("account", phone);
		auth.put("passwd", passwd);
		JSONObject user = new JSONObject();
		user.put("nickName", nickName);
		user.put("pinyin", PinyinConverter.getInstance().toPinyin(nickName));
		JSONObject body = new JSONObject();
		body.put("auth", auth);
		body.put("user", user);
		body.put("verifyCode", backend.smsCode(phone));
		backend.call(0, "register", body);
		return backend.userId(phone);
	}

	/** One user asks another to be friends, with that text, as his device does (friendInvite). */
	public void friendRequest(int from, int to, String text) {
		JSONObject invite = new JSONObject();
		invite.put("content", text);
		JSONArray ids = new JSONArray();
		ids.add(to);
		invite.put("invitedIds", ids);
		backend.call(from, "friendInvite", invite);
	}

	/** User a asks, user b's device accepts (addFriend): they are friends. */
	public void befriend(int a, int b) {
		friendRequest(a, b, "你好");
		JSONObject accept = new JSONObject();
		accept.put("id", a);
		backend.call(b, "addFriend", accept);
	}

	/** Registers the user and logs in through the app, as after the log-in screen; returns the app's current user. */
	public UserInfo login(String phone, String passwd, String nickName) throws Exception {
		register(phone, passwd, nickName);
		return logIn(phone, passwd);
	}

	/** Logs a registered phone user in through the app's login; returns the current user once the reply is read. */
	public static UserInfo logIn(String phone, String passwd) throws Exception {
		UserInfo user = new UserInfo();
		user.setAccount(phone);
		user.setPasswd(passwd);
		user.setAccountType(0);
		user.setAuthId(phone);
		final UserManager manager = UserManager.getInstance();
		manager.setLoginState(1);
		manager.login(user);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return manager.isLoggedIn() && manager.getCurrentUser() != null && manager.getCurrentUser().getId() != 0;
			}
		});
		return manager.getCurrentUser();
	}

	/** Makes the logged-in user's team as the team's confirm step makes it (fastCreateTeam, then the team starts); returns it. */
	public static TeamInfo makeTeam(String teamName, int publicStatus) throws Exception {
		ReqFastCreateTeamMsg req = new ReqFastCreateTeamMsg();
		req.setTeamName(teamName);
		req.setPublicStatus(publicStatus);
		final AtomicReference<TeamInfo> made = new AtomicReference<TeamInfo>();
		TeamManager.getInstance().prepareQuickTeam();
		TeamListApi.getInstance().fastCreateTeam(RuntimeEnvironment.getApplication(), req, (info, code) -> made.set(info));
		waitFor(() -> made.get() != null);
		TeamManager.getInstance().createTeam(made.get());
		return made.get();
	}

	/** Another user's device sends a text to this user (Chat) or to a group (GroupChat), as the chat server hands it over. */
	public static EMMessage textFrom(String fromHx, int fromAppId, String nick, EMMessage.ChatType chatType, String toHx, String text) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setChatType(chatType);
		message.addBody(new TextMessageBody(text));
		message.setFrom(fromHx);
		message.setReceipt(toHx);
		message.setAttribute(ImManager2.ATTR_APP_USER_ID, fromAppId);
		message.setAttribute(ImManager2.ATTR_USER_NICK, nick);
		EMChatManager.getInstance().receiveMessage(message);
		return message;
	}

	/** The main screen as StartActivity opens it, on the tab with the tag (tab_team, tab_sport, tab_go, tab_discovery, tab_settings). */
	public static ActivityController<NorbenexActivity> openMainScreen(String tab) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NorbenexActivity.class);
		intent.putExtra("PARAM_FROM_ACTIVITY", StartActivity.class.getSimpleName());
		ActivityController<NorbenexActivity> main = Robolectric.buildActivity(NorbenexActivity.class, intent).setup();
		NorbenexActivity.getTabHost(main.get()).setCurrentTabByTag(tab);
		idle();
		return main;
	}

	/** The list of the menu (PopupMenuBase's menu_view) that was shown last. */
	public static ListView popupMenu() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return (ListView) popup.getContentView().findViewById(R.id.lv_menu);
	}

	/** A provider of the phone's data (contacts, pictures) that the app only reads: the query is the subclass's, nothing is written. */
	public abstract static class ReadOnlyProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Runs the main looper and the clock, with time for the request threads, until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			idle();
			Thread.sleep(50);
		}
		if (!condition.call()) {
			throw new AssertionError("timed out waiting");
		}
	}

	/** The zoom level of the first map in the view, or -1 where it holds none. */
	public static float mapZoom(View view) {
		if (view instanceof MapView) {
			return ((MapView) view).getMap().getMapStatus().zoom;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			float zoom = mapZoom(((ViewGroup) view).getChildAt(i));
			if (zoom >= 0) {
				return zoom;
			}
		}
		return -1;
	}

	/** Runs the main looper and 100 ms of its clock. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
