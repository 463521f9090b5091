/*
 * Lazily created singleton that holds the signed-in user, the login state, the linked accounts and
 * a FriendManager. login only starts from state 1, moves to 2 and calls AccountApi.login with
 * itself as the callback; onLoginResult then runs either onLoginSuccess (state 3) or onLoginFailed
 * (back to 1). onLoginSuccess saves the user locally, rebuilds the friend manager, notifies
 * listeners with LoginEvent and queries an unquit team. Logout and onDestroy clear the in-memory
 * user and return to state 1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norbenex.client.metadata.AccountInfo;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqLoginResult;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.UserCfg;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserManager implements AccountApi.LoginCallback, AccountApi.LogoutCallback
{

	private final static String LOG_TAG = "NorbenexUserManager";

	/**
	 * getInstance creates this on first call; peekInstance never creates it and returns null
	 * before then.
	 */
	private static UserManager instance = null;

	/**
	 * Starts as an empty UserInfo, is replaced on login or offline init, and becomes null after
	 * logout or onDestroy, so getCurrentUser can return null.
	 */
	private UserInfo currentUser = new UserInfo();

	private Context context = null;

	private RequestSender requestManager = new DataHelperImpl();

	/**
	 * Stays null until setRelationUsers first runs, so addRelationUser and removeRelationUser do
	 * nothing before a successful login.
	 */
	private List<AccountInfo> relationUsers;

	/**
	 * Replaced on each successful login or offline init after releasing the old one; while it is
	 * null the friend methods return null or false.
	 */
	private FriendManager friendManager;

	public int getLoginState()
	{
		return loginState;
	}

	public void setLoginState(int loginState)
	{
		this.loginState = loginState;
	}

	// 1：未登录，2：登录中，3：已登录
	private int loginState = 1;

	private UserManager()
	{
	}

	/**
	 * Both arguments must be non-null, though userId is only checked, not stored. Must run before
	 * login or logout, because those send requests with the stored context.
	 */
	public void init(Context c, String userId)
	{

		if (c == null || userId == null)
		{
			return;
		}

		requestManager.getSystemDelegate().initDatabase(c, null);

		context = c;

	}

	public static UserManager getInstance()
	{
		if (instance == null)
		{
			instance = new UserManager();
		}

		return instance;
	}

	public static UserManager peekInstance()
	{
		return instance;
	}

	/**
	 * Fills a fresh UserInfo from local storage and copies id into userId when userId is missing,
	 * so the result is never null.
	 */
	public UserInfo loadCachedUser()
	{
		UserInfo result = new UserInfo();

		requestManager.getUserInfoDelegate().updateUserInfo(result);

		if (result != null && result.getUserId() == null)
		{
			result.setUserId(result.getId());
		}

		return result;
	}

	public UserInfo getCurrentUser()
	{
		return currentUser;
	}

	/** userId 是否是当前登录的用户 */
	public boolean isCurrentUser(long userId)
	{
		return currentUser != null && currentUser.getUserId() != null && currentUser.getUserId().longValue() == userId;
	}

	public boolean isSelf(long userId)
	{
		return isCurrentUser(userId);
	}

	/** 位置共享(俱乐部成员地图)的状态: 1 打开 */
	public long getLbsStatus()
	{
		return ChatGroupIconCache.getInstance().getLong("lbs_status");
	}

	public void setLbsStatus(long status)
	{
		ChatGroupIconCache.getInstance().putLong("lbs_status", status);
	}

	/**
	 * Merges only a user whose id is non-zero and equal to the current one, returning 0; an id of
	 * 0, a different id or a null argument returns -1.
	 */
	public int updateCurrentUser(UserInfo user)
	{
		if (user != null && currentUser != null && user.getId() != 0 && user.getId() == currentUser.getId())
		{
			currentUser.setUserInfo(user);
			return 0;
		}

		return -1;
	}

	
	public ArrayList<FriendInfo> getFriendList()
	{
		if (friendManager != null)
		{
			return friendManager.getFriendList();
		}

		return null;
	}

	public boolean saveFriendUser(UserInfo friendUser)
	{
		if (friendManager != null)
		{
			return friendManager.saveFriendUser(friendUser);
		}

		return false;
	}

	public boolean addFriend(FriendInfo friendUser, String reason)
	{
		if (friendManager != null)
		{
			return friendManager.addFriend(friendUser, reason);
		}

		return false;
	}

	public boolean updateFriend(FriendInfo friendUser, String reason)
	{
		if (friendManager != null)
		{
			return friendManager.updateFriend(friendUser, reason);
		}

		return false;
	}

	public void removeFriend(FriendInfo friendUser)
	{
		if (friendManager != null)
		{
			friendManager.removeFriend(friendUser);
		}
	}

	public void renameFriend(FriendInfo friendUse, String name)
	{
		if (friendManager != null)
		{
			friendManager.renameFriend(friendUse, name);
		}
	}

	public boolean startFriendSync()
	{
		if (friendManager != null)
		{
			friendManager.startFriendSync();

			return true;
		}

		return false;
	}

	/**
	 * Resets state to 1, loads the cached user and builds a new FriendManager for it, without
	 * starting a friend sync.
	 */
	public void initOfflineMode()
	{
		Logger.info(LOG_TAG, "offline init.");

		setLoginState(1);
		currentUser = loadCachedUser();

		if (friendManager != null)
		{
			friendManager.release();
		}
		friendManager = new FriendManager(context, currentUser);

		if (currentUser == null)
		{
			Logger.error(LOG_TAG, "offlineModeInit | user empty.");
		}
	}

	/**
	 * Saves the server's user to storage, keeps a clone as the in-memory user, fills userId,
	 * updates TeamManager, posts LoginEvent, stores a fresh UserCfg, replaces the linked accounts,
	 * saves the session, and rebuilds and starts the friend manager. It ends with the unquit-team
	 * query, whose result reaches teamListener.
	 */
	public void onLoginSuccess(ReqLoginResult loginResult)
	{
		Logger.info(LOG_TAG, "onLoginSuccess");
		setLoginState(3);
		UserInfo info = loginResult.getUser();
		if (currentUser != null && info != null)
		{
			// At this point currentUser is still the UserInfo passed to login, holding the
			// password that was typed.
			String psw = currentUser.getPasswd();
			Logger.info(LOG_TAG, "onLoginSuccess | has password=" + !TextUtils.isEmpty(psw));

			if (info.getAccountType() == 0)
			{
				// mail account. 密码需要从用户输入中赋值
				if (!TextUtils.isEmpty(psw))
				{
					info.setPasswd(psw);
					info.setAccount(currentUser.getAccount());
				}
			}

			//  保存本地的用户信息
			new DataHelperImpl().getUserInfoDelegate().saveUserInfo(info);
		}
		// 注册定位监听
		if (LocationHelper.getOrCreateInstance() != null)
		{
			LocationHelper.getOrCreateInstance().registerListener(null);
		}

		// 保存在内存中的用户信息
		currentUser = info.clone();

		// Fills userId from id when it is missing, as loadCachedUser also does.
		if (currentUser.getId() != 0)
		{
			if (currentUser.getUserId() == null)
			{
				currentUser.setUserId(currentUser.getId());
			}
		}

		// 同步队伍信息

		TeamManager.getInstance().updateUser(currentUser);

		EventBus.getDefault().post(new LoginEvent(currentUser));

		// 初始化用户配置信息并保存到本地
		UserCfg userCfg = new UserCfg();
		new DataHelperImpl().getUserCfgDelegate().saveUserCfg(userCfg);

		// 保存关联用户信息
		setRelationUsers(loginResult.getRelationUserList());

		EventBus.getDefault().post(new LoginEvent(currentUser));

		SessionStore.getInstance().save(currentUser);

		if (friendManager != null)
		{
			friendManager.release();
		}

		friendManager = new FriendManager(context, currentUser);

		friendManager.startFriendSync();
		// 查询未退出的队伍
		TeamQueryApi.queryNoQuitTeam(context,teamListener);
	}

	/**
	 * Forwards the team from the unquit-team query to the EventBus through TeamInfoForwarder.
	 */
	TeamQueryApi.TeamCallback teamListener = new TeamInfoForwarder(this);

	/**
	 * Clears and refills the list with clones, so later changes to the login result do not reach
	 * it; a null or empty argument leaves an empty list.
	 */
	public synchronized void setRelationUsers(List<AccountInfo> l)
	{
		if (relationUsers != null)
		{			
			relationUsers.clear();
		}
		else
		{
			relationUsers = new ArrayList<AccountInfo>();
		}

		if (l != null && !l.isEmpty())
		{
			for (AccountInfo info : l)
			{
				relationUsers.add(info.clone());
			}
		}
	}

	/**
	 * contains and remove rely on AccountInfo's equals; removing before adding replaces an older
	 * equal entry and moves the new one to the end.
	 */
	public synchronized void addRelationUser(AccountInfo info)
	{
		if (relationUsers != null)
		{
			if (relationUsers.contains(info))
			{
				relationUsers.remove(info);
			}

			relationUsers.add(info);
		}
	}

	public synchronized void removeRelationUser(AccountInfo info)
	{
		if (relationUsers != null)
		{
			if (relationUsers.contains(info))
			{
				relationUsers.remove(info);
			}
		}
	}

	/**
	 * Returns the live list rather than a copy, so callers see later additions and removals.
	 */
	public List<AccountInfo> getRelationUsers()
	{
		return relationUsers;
	}

	/**
	 * Returning to state 1 lets login be retried; the LoginEvent carries the error code.
	 */
	private void onLoginFailed(int err)
	{
		Logger.info(LOG_TAG, "onLoginFailed | code=" + err);
		setLoginState(1);
		EventBus.getDefault().post(new LoginEvent(err));
	}

	/**
	 * Saves a copy of the user with password, account and auth id emptied and account type -1
	 * before dropping the in-memory user; with no current user an empty UserInfo is saved.
	 */
	public void onLogoutSuccess()
	{
		Logger.info(LOG_TAG, "onLogoutSuccess");
		setLoginState(1);
		
		UserInfo tmp = new UserInfo();

		if (currentUser != null)
		{
			clearThirdPartyAccount(currentUser.getAccountType());
			// 清空密码和账户信息后再保存本地用户信息
			tmp = currentUser.clone();
			tmp.setPasswd("");
			tmp.setAccount("");
			tmp.setAccountType(-1);
			tmp.setAuthId("");
		}

		// 清空内存引用之前先保存当前用户的信息
		new DataHelperImpl().getUserInfoDelegate().saveUserInfo(tmp);

		currentUser = null;

		if (friendManager != null)
		{
			friendManager.release();
		}

		
		// 通知注销
		LogoutEvent logoutEvent = new LogoutEvent();
		EventBus.getDefault().post(logoutEvent);
		
		//退出组信息
		TeamManager.getInstance().updateUser((UserInfo)null);

	}

	// 清除第三方平台账户信息

	private void clearThirdPartyAccount(int accountType)
	{
		Logger.info(LOG_TAG, "clear other account...");

		// Types 1, 2 and 3 select Wechat, QQ and SinaWeibo; any other type, including 0, falls
		// back to Wechat, whose stored account is then removed.
		String platformName = Wechat.NAME;
		if (1 == accountType)
		{
			platformName = Wechat.NAME;
		}
		else if (2 == accountType)
		{
			platformName = QQ.NAME;
		}
		else if (3 == accountType)
		{
			platformName = SinaWeibo.NAME;
		}

		Platform plat = ShareSDK.getPlatform(context, platformName);
		if (plat != null)
		{
			Logger.info(LOG_TAG, "plat is not null");
			plat.removeAccount();
		}
		else
		{
			Logger.info(LOG_TAG, "plat is  null");
		}

	}

	public boolean isLoggedIn()
	{
		return getLoginState() == 3;
	}

	/**
	 * Only starts from state 1; any other state logs an error and returns false. The user is
	 * stored as currentUser before sending so that onLoginSuccess can read the typed password.
	 */
	public synchronized boolean login(UserInfo user)
	{

		Logger.info(LOG_TAG, "login | account:" + (user == null ? "null" : user.getAccount()));

		boolean result = false;
		if (user != null)
		{
			if (getLoginState() == 1)
			{
				Logger.info(LOG_TAG, "login Status: | not_login ");
				setLoginState(2);
				currentUser = user;
				ReqRelationMsg req=new  ReqRelationMsg();
				ReqAuthMsg authMsg=new ReqAuthMsg();				
				authMsg.setAuthId(user.getAuthId());
				authMsg.setAccountType(user.getAccountType());
				req.setAuth(authMsg);
				result = AccountApi.login(context,req, user, this);
			}
			else
			{
				Logger.error(LOG_TAG, "login status error. " + getLoginState());
			}
		}

		return result;
	}

	public synchronized boolean logout()
	{
		Logger.info(LOG_TAG, "logout");

		// Sends the request with no check of the login state.
		return AccountApi.logout(context, this);
	}

	/**
	 * Success needs both code 0 and a non-null result; anything else is handled as a failure with
	 * that code.
	 */
	@Override
	public void onLoginResult(int code, String msg, ReqLoginResult loginResult)
	{
		Logger.info(LOG_TAG, "onLoginResult | code=" + code + " message=" + msg);

		if (code == 0 && loginResult != null)
		{
			onLoginSuccess(loginResult);
		}
		else
		{
			onLoginFailed(code);
		}
	}

	/**
	 * Runs the local logout whatever the code, so a failed server logout still clears the user.
	 */
	@Override
	public void onLogoutResult(int code, String msg)
	{
		Logger.info(LOG_TAG, "onLogoutResult | code=" + code);
		onLogoutSuccess();
	}

	/**
	 * Releases the friend manager and clears the in-memory user and state, without saving anything
	 * or posting events.
	 */
	public void onDestroy()
	{
		Logger.info(LOG_TAG, "onDestroy");
		if (friendManager != null)
		{
			friendManager.release();
		}

		currentUser = null;

		setLoginState(1);		
	}
}
