/*
 * Sends account requests to the server named by the server_url string resource: login, logout,
 * registration, verification codes, password changes, and adding or removing linked accounts. Each
 * public method builds a RqstMsg with a request type, a tag and a payload, then hands it to a new
 * DataHelperImpl whose ResponseCallback handler receives the reply. Login and logout keep the
 * caller's callback in static fields that their handlers read on reply, so a newer call replaces
 * the callback of one still waiting. Successful relation replies update UserManager's
 * linked-account list, and every relation outcome is posted on the default EventBus as an
 * EventAccountOper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.norbenex.client.R;
import com.norbenex.client.metadata.AccountInfo;
import com.norbenex.client.metadata.HXAccount;
import com.norbenex.client.metadata.Logout;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqDeleteReationMsg;
import com.norbenex.client.metadata.ReqDeviceInfo;
import com.norbenex.client.metadata.ReqLoginResult;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.RespAccountList;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserLogin;
import com.norbenex.client.user.EventAccountOper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AccountApi
{
	private static final String logTag = AccountApi.class.getSimpleName();
	/**
	 * Set by login and read by LoginHandler; being static, only the most recent caller of login is
	 * notified.
	 */
	private static LoginCallback loginCallback;
	/**
	 * Set by logout and read by LogoutHandler, with the same last-caller-wins rule as
	 * loginCallback.
	 */
	private static LogoutCallback logoutCallback;

	/**
	 * Logs whether the reply code is 0 and then forwards code and reason to logoutCallback
	 * whatever the code, so the callback must check the code itself.
	 */
	static class LogoutHandler implements ResponseCallback
	{
		@Override
		public int onResponse(RespMsg msg)
		{
			int code = msg.getRespCode();

			if (code == 0)
			{
				Logger.info(logTag, "sync logout success.");
			}
			else
			{
				Logger.warn(logTag, "sync logout failed. code=" + code);
			}

			if (logoutCallback != null)
			{
				logoutCallback.onLogoutResult(code, msg.getReason());
			}

			return 0;
		}

	}

	/**
	 * On code 0 parses the JSON in getStrData into a ReqLoginResult; a null parse result or a
	 * result without a user is reported as code 257 with a null result, and any non-zero code is
	 * passed on with the server's reason.
	 */
	static class LoginHandler implements ResponseCallback
	{
		@Override
		public int onResponse(RespMsg msg)
		{
			int code = msg.getRespCode();

			// With no callback registered the reply is dropped entirely, including the IM login
			// below.
			if (loginCallback != null)
			{
				if (code == 0)
				{
					String data = msg.getStrData();
					Logger.error(logTag, "login success");
					ReqLoginResult loginResult = (ReqLoginResult) JsonUtil.toObject(
							data, ReqLoginResult.class);
					if (loginResult != null)
					{
						UserInfo info = loginResult.getUser();
						if (info != null)
						{
							String login_time = loginResult.getLoginDate();
							// 存储用户登录时间
							ChatGroupIconCache
									.getInstance()
									.putString("KEY_LOGIN_TIME",
											login_time);
							Logger.info(logTag,"login cuccess. login_time="
									+ login_time);
							// Copies account type and auth id from the auth part onto the user, so
							// code that later reads getUser() sees them; the auth part must be
							// present.
							info.setAccountType(loginResult.getAuth()
									.getAccountType());
							info.setAuthId(loginResult.getAuth().getAuthId());

							// The IM login runs only when the reply carries both an IM account and
							// a password; without them the login is still reported as successful.
							HXAccount account = loginResult.getImAuth();
							            if(account!=null&&!TextUtils.isEmpty(account.getPasswd())&&!TextUtils.isEmpty(account.getAccount())){
							            	   String passWord=account.getPasswd();
							                   String authId=account.getAccount();
							                ImManager2.getInstance().login(authId, passWord);
							            }
							loginCallback.onLoginResult(code, "登录成功", loginResult);
						}
						else
						{
							loginCallback.onLoginResult(257, "没有返回登录结果", null);
						}

					}
					else
					{
						loginCallback.onLoginResult(257, "没有返回登录结果", null);
					}

				}
				else
				{
					loginCallback.onLoginResult(code, msg.getReason(), null);
				}
			}

			return 0;
		}
	}

	public interface LogoutCallback
	{
		public void onLogoutResult(int code, String msg);
	}

	public interface LoginCallback
	{
		public void onLoginResult(int code, String msg, ReqLoginResult loginResult);
	}
	
	/**
	 * Validation depends on account type: type 0 needs a user with account and password, other
	 * types need a non-empty auth id. Invalid input returns false and nothing is sent; true only
	 * means the request was handed to the sender, and the outcome arrives later through the
	 * callback.
	 */
	public static boolean login(Context context,ReqRelationMsg req, UserInfo user,
			LoginCallback callback)
	{
		if(req.getAuth().getAccountType()==0){
			if (user == null || TextUtils.isEmpty(user.getAccount())
					|| TextUtils.isEmpty(user.getPasswd()))
			{
				Logger.error(logTag, 
						"login | invalid account. accountType:"+req.getAuth().getAccountType());
				return false;
			}
		}else{
			if (req == null||req.getAuth()==null||req.getAuth().getAuthId()==null||TextUtils.isEmpty(req.getAuth().getAuthId()))
			{
				Logger.error(logTag, 
						"login | invalid account. accountType:"+req.getAuth().getAccountType());
				return false;
			}
		}


		// Stored before sending so that LoginHandler finds it when the reply arrives.
		loginCallback = callback;

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new LoginHandler());

		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(context.getResources().getString(R.string.server_url));
		rqst.setRqstType("login");
		rqst.setVersion("1.0.1");

		UserLogin req1 = new UserLogin();
		 // The device serial from DensityUtil2 goes out as the device identification, with
		 // platform 0.
		 String MobileIMEI = DensityUtil2.getSerial(context);
		    Logger.info(logTag,"serial="+MobileIMEI);
		ReqDeviceInfo reqDeviceInfo=new ReqDeviceInfo();
		reqDeviceInfo.setIdentification(MobileIMEI);
		reqDeviceInfo.setPlatform(0);
		req1.setDevInfo(reqDeviceInfo);
		// The caller's own ReqAuthMsg is reused, so the account and password written here also
		// change the object inside req.
		ReqAuthMsg authMsg1 = req.getAuth();
		authMsg1.setAccount(user.getAccount());
		authMsg1.setPasswd(user.getPasswd());
		req1.setAuth(authMsg1);	
		
		sender.login(rqst, req1);

		return true;
	}

	/**
	 * Always returns true; the server's answer reaches the callback through LogoutHandler.
	 */
	public static boolean logout(Context context, LogoutCallback callback)
	{
		logoutCallback = callback;

		RequestSender sender = new DataHelperImpl();
		RqstMsg rqst = new RqstMsg();
		rqst.setDstAddress(context.getResources().getString(R.string.server_url));
		rqst.setRqstType("logout");
		rqst.setTag(DataHelperImpl.nextRequestId());

		Logout req = new Logout();
		sender.setConnectionListener(new LogoutHandler());
		sender.logout(rqst, req);

		return true;
	}
	
	public static interface RegisterCallback
	{
		public void onRegisterResult(int code, String reason);
	}

	/**
	 * Unlike login, keeps its callback in the handler instance, so concurrent registrations each
	 * get their own reply.
	 */
	static class RegisterHandler implements ResponseCallback
	{
		private RegisterCallback callback = null;

		public RegisterHandler(RegisterCallback cb)
		{
			callback = cb;
		}

		@Override
		public int onResponse(RespMsg msg)
		{
			if (callback != null)
			{
				int code = msg.getRespCode();
				callback.onRegisterResult(code, msg.getReason());
			}

			return 0;
		}
	}

	/**
	 * Remembers the action and the account so a successful reply can update UserManager's list; a
	 * failure posts an EventAccountOper with the error code and a null payload.
	 */
	static class RelationHandler implements ResponseCallback
	{
		private String action;
		private AccountInfo accountInfo;

		public RelationHandler(String act, AccountInfo info)
		{
			action = act;
			accountInfo = info;
		}

		@Override
		public int onResponse(RespMsg msg)
		{
			int code = msg.getRespCode();
			if (code == 0)
			{				
				dispatchRelationResult(action, msg.getStrData(), code, accountInfo);
			}
			else
			{
				EventBus.getDefault().post(new EventAccountOper(code, action, -1, null));
			}
		
			return 0;
		}
	}
	

	/**
	 * Requires context and user. The payload always has the user; when req is given it also
	 * carries verifyCode, auth and the channel from DensityUtil2. The tag is the fixed value 112
	 * rather than nextRequestId, and filePath is attached through setFile.
	 */
	public static boolean register(Context context, ReqRelationMsg req,
			UserInfo user,String filePath, RegisterCallback callback)
	{
		if (context == null||user==null)
		{
			return false;
		}

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new RegisterHandler(callback));

		RqstMsg rqst = new RqstMsg();
		rqst.setTag(112);
		rqst.setDstAddress(context.getResources().getString(R.string.server_url));
		rqst.setRqstType("register");
		rqst.setVersion("1.0.1");
		Map<String, Object> data = new HashMap<String, Object>();
		if(user!=null){					
			data.put("user", user);
		}
		if(req!=null){
			data.put("verifyCode", req.getVerifyCode());			
			data.put("auth", req.getAuth());
			data.put("channel", DensityUtil2.getChannel(context));
		}
	    rqst.setFile(filePath);
		sender.register(rqst, data);
		return true;
	}

	/**
	 * True only when both values are non-empty and the password length is between 6 and 20
	 * inclusive: 5 characters gives false, 6 or 20 give true, 21 gives false. The account's format
	 * is not checked.
	 */
	public static boolean checkPassword(String account, String passwd)
	{
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(passwd) || passwd.length() < 6
				|| passwd.length() > 20)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Sends the account converted to ReqDeleteReationMsg under the auth key; on success
	 * RelationHandler removes the same AccountInfo from UserManager's list. Null context or
	 * account sends nothing.
	 */
	public static void deleteRelation(Context context, AccountInfo account)
	{
		if (context == null || account == null)
		{
			return;
		}

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new RelationHandler("deleteUserRelation", account));

		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(context.getResources().getString(R.string.server_url));
		rqst.setRqstType("deleteUserRelation");
		rqst.setVersion("1.0.1");
		
		ReqDeleteReationMsg delUser =ReqDeleteReationMsg.convertToReqDeleteReationMsg(account);

		Map<String, Object> data = new HashMap<String, Object>();

		data.put("auth", delUser);

		rqst.setData(rqst.toServiceString(data));

		sender.send(rqst);
	}

	/**
	 * Builds the AccountInfo that UserManager stores on success: for type 0 the account doubles as
	 * auth id and name, for other types the auth id and the user's nickname are used. req is
	 * required, and for non-zero types user is too.
	 */
	public static void addRelation(Context context, ReqAuthMsg req, String verifyCode,UserInfo user)
	{
		if (context == null)
		{
			return;
		}
		
		 AccountInfo account = new AccountInfo();
		 account.setAccountType(req.getAccountType());
		 if(req.getAccountType()==0){
	       account.setAuthId(req.getAccount());
		   account.setName(req.getAccount());
		 }else{
			 account.setAuthId(req.getAuthId());	 
			 account.setName(user.getNickName());
		 }
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new RelationHandler("relationUser", account));

		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(context.getResources().getString(R.string.server_url));
		rqst.setRqstType("relationUser");
		rqst.setVersion("1.0.1");
		ReqRelationMsg relationUser = new ReqRelationMsg();
		// The verify code and the user go into the payload only when present.
		if(!TextUtils.isEmpty(verifyCode)){
			   relationUser.setVerifyCode(verifyCode);
		}
		if(req!=null){
		relationUser.setAuth(req);
		}
		if(user!=null){
		relationUser.setUser(user);
		}
		rqst.setData(rqst.toServiceString(relationUser));
		sender.send(rqst);
	}

	/** 验证码、密码类请求的结果回调(应答码) */
	public interface Callback
	{
		public void onResult(int returnCode);
	}

	/**
	 * Passes only the response code on to the caller; the server's reason text is not forwarded.
	 */
	static class CodeHandler implements ResponseCallback
	{
		private Callback callback;

		public CodeHandler(Callback cb)
		{
			callback = cb;
		}

		@Override
		public int onResponse(RespMsg msg)
		{
			if (callback != null)
			{
				callback.onResult(msg.getRespCode());
			}
			return 0;
		}
	}

	/**
	 * Shared by the verification-code and password methods below; the map is serialised with
	 * toServiceString and the reply goes to CodeHandler.
	 */
	private static void sendCodeRequest(Context context, String rqstType, Map<String, Object> data, Callback callback)
	{
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new CodeHandler(callback));

		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(context.getResources().getString(R.string.server_url));
		rqst.setRqstType(rqstType);
		rqst.setVersion("1.0.1");
		rqst.setData(rqst.toServiceString(data));
		sender.send(rqst);
	}

	/** 注册验证码 */
	public static void sendRegisterVerifyCode(Context context, String phone, Callback callback)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("account", phone);
		sendCodeRequest(context, "getVerifyCode", data, callback);
	}

	/** 验证码快速登录的验证码 */
	public static void sendLoginVerifyCode(Context context, String phone, Callback callback)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("account", phone);
		sendCodeRequest(context, "getLoginVerifyCode", data, callback);
	}

	/** 设置密码的验证码 */
	public static void sendSetPasswordCode(Context context, String phone, Callback callback)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("account", phone);
		sendCodeRequest(context, "getSetPasswdVerifyCode", data, callback);
	}

	/** 检查注册验证码 */
	public static void checkVerifyCode(Context context, String phone, String verifyCode, Callback callback)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("account", phone);
		data.put("verifyCode", verifyCode);
		sendCodeRequest(context, "checkVerifyCode", data, callback);
	}

	/** 用验证码设置当前用户的密码 */
	public static void setPassword(Context context, String password, String verifyCode, Callback callback)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("passwd", password);
		data.put("verifyCode", verifyCode);
		sendCodeRequest(context, "setPasswd", data, callback);
	}

	/** 用旧密码修改当前用户的密码 */
	public static void modifyPassword(Context context, String oldPassword, String newPassword, Callback callback)
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("oldPasswd", oldPassword);
		data.put("passwd", newPassword);
		sendCodeRequest(context, "modifyPasswd", data, callback);
	}

	/**
	 * Called only for code 0. relationUserList parses the account list with AccountListParser and
	 * posts it; relationUser and deleteUserRelation add or remove the account in UserManager and
	 * post a null payload. Other actions are ignored. peekInstance does not create UserManager, so
	 * it must already exist.
	 */
	private static void dispatchRelationResult(String action, String data, int code, AccountInfo account)
	{
		if (!TextUtils.isEmpty(action))
		{
			if (TextUtils.equals(action, "relationUserList"))
			{
				RespAccountList rList = AccountListParser.parseAccountList(data);				
				EventBus.getDefault().post(new EventAccountOper(code, action, -1, rList));
			}
			else if (TextUtils.equals(action, "relationUser"))
			{
				UserManager.peekInstance().addRelationUser(account);
				EventBus.getDefault().post(new EventAccountOper(code, action, -1, null));
			}
			else if (TextUtils.equals(action, "deleteUserRelation"))
			{
				UserManager.peekInstance().removeRelationUser(account);
				EventBus.getDefault().post(new EventAccountOper(code, action, -1, null));
			}
		}
	}

}
