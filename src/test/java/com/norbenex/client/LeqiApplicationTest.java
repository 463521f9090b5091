package com.norbenex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.norbenex.client.metadata.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DataHelperImpl;
import unnamed.ImManager2;
import unnamed.SessionManager;
import unnamed.UserManager;

/** The program's start: the application sets up the dispatcher, the chat helper, the user manager and the database. */
@RunWith(RobolectricTestRunner.class)
public class LeqiApplicationTest {

	@Test
	public void startSetsUpWhatTheScreensUse() {
		assertSame(RuntimeEnvironment.getApplication(), LeqiApplication.getInstance());
		assertNotNull("requests would be dropped", SessionManager.getDataCallback());
		assertNotNull(ImManager2.getInstance());
		assertNotNull(UserManager.peekInstance());
	}

	@Test
	public void theUserSavedAtLoginIsTheOneReadBackOnTheNextStart() {
		UserInfo user = new UserInfo("骑手", 1001);
		user.setAccount("13800000000");
		user.setAccountType(2);
		user.setAuthId("auth-1");
		new DataHelperImpl().getUserInfoDelegate().saveUserInfo(user);

		UserInfo cached = UserManager.getInstance().loadCachedUser();

		assertEquals(1001, cached.getId());
		assertEquals("骑手", cached.getNickName());
		assertEquals("13800000000", cached.getAccount());
		assertEquals(2, cached.getAccountType());
		assertEquals("auth-1", cached.getAuthId());
	}
}
