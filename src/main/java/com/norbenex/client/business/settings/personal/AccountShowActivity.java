/*
 * Shows which of four account types (0 mobile, 1 WeChat, 2 QQ, 3 Sina Weibo) are linked to the
 * current user, and lets the user bind or unbind them. The linked accounts come from UserManager;
 * each one is drawn into its row and stored in accountMap by type, and that map decides on a tap
 * whether to bind or unbind. Binding opens the mobile-relation screen or a ShareSDK authorization.
 * Unbinding goes through a confirm dialog and remembers the account in pendingAccount. Server
 * outcomes arrive as EventAccountOper events that refresh the rows or log out, and a LogoutEvent
 * then clears the activity stack and restarts at StartActivity.
 */
package com.norbenex.client.business.settings.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norbenex.client.R;
import com.norbenex.client.StartActivity;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.AccountInfo;
import com.norbenex.client.metadata.RespAccountList;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.user.EventAccountOper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AccountShowFirstClickListener;
import unnamed.AccountShowPlatformListener;
import unnamed.AccountShowSecondClickListener;
import unnamed.ConfirmDialog;
import unnamed.LogoutEvent;
import unnamed.Logger;
import unnamed.UserManager;

public class AccountShowActivity extends BaseActivity implements View.OnClickListener{
	private final String TAG = getClass().getName();
	
	private LinearLayout titleBackView;
	private TextView titleTextView;

	private LinearLayout wechatButton;
	private LinearLayout mobileButton;
	private LinearLayout qqButton;
	private LinearLayout sinaButton;
	
	private ImageView wechatIcon;
	private ImageView mobileIcon;
	private ImageView qqIcon;
	private ImageView sinaIcon;
	
	private TextView wechatContent;
	private TextView mobileContent;
	private TextView qqContent;
	private TextView sinaContent;
	
	/**
	 * The most recently applied account list; loadAccounts replaces it only when UserManager
	 * returns a non-null list.
	 */
	private RespAccountList accountList = null;
	/**
	 * Maps account type to account for the current list; resetAccountViews clears it and
	 * updateAccountView refills it, and its size decides whether unbinding is allowed.
	 */
	private Map<Integer, AccountInfo> accountMap = null;
	/**
	 * The account a confirm dialog was opened for; read when a deleteUserRelation result arrives
	 * to decide between logout and refresh.
	 */
	private AccountInfo pendingAccount = null;

	// Accessors used by the listener classes outside this activity
	public static String getTag(AccountShowActivity activity) {
		return activity.TAG;
	}

	public static void showToast(AccountShowActivity activity, String msg) {
		activity.showToast(msg);
	}

	public static void showMessage(AccountShowActivity activity, String msg) {
		activity.showToast(msg);
	}

	/**
	 * Exposes the private type mapping to AccountShowPlatformListener.
	 */
	public static int getPlatformType(AccountShowActivity activity, String platformName) {
		return activity.platformTypeOf(platformName);
	}

	public static void showNotice(AccountShowActivity activity, String msg) {
		activity.showToast(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_show_activity);
		initViews();
		// Runs after initViews, because applying accounts writes into the row views and the map
		// created there.
		refreshAccounts();
	}
	private void initViews() {
		titleBackView = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);
		titleTextView.setText(R.string.account_multi_label);
		
		wechatButton = (LinearLayout) findViewById(R.id.wechat_btn_id);
		mobileButton = (LinearLayout) findViewById(R.id.mobile_btn_id);
		qqButton = (LinearLayout) findViewById(R.id.qq_btn_id);
		sinaButton = (LinearLayout) findViewById(R.id.sina_btn_id);
		
		wechatIcon = (ImageView) findViewById(R.id.wechat_icon_id);
		mobileIcon = (ImageView) findViewById(R.id.mobile_icon_id);
		qqIcon = (ImageView) findViewById(R.id.qq_icon_id);
		sinaIcon = (ImageView) findViewById(R.id.sina_icon_id);
		
		wechatContent = (TextView) findViewById(R.id.wechat_content_id);
		mobileContent = (TextView) findViewById(R.id.mobile_content_id);
		qqContent = (TextView) findViewById(R.id.qq_content_id);
		sinaContent = (TextView) findViewById(R.id.sina_content_id);
		
		wechatButton.setOnClickListener(this);
		mobileButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		
		if (null == accountMap) {
			accountMap = new HashMap<Integer, AccountInfo>(4);
		}
	}
	
	/**
	 * If there is no UserManager or its list is null, accountList keeps its previous value, so
	 * refreshAccounts redraws the old list or nothing.
	 */
	private void loadAccounts() {
		UserManager userManager = UserManager.peekInstance();
		if (null != userManager) {
			List<AccountInfo> accountList1 = userManager.getRelationUsers();
			if (null != accountList1) {
				accountList = new RespAccountList();
				accountList.setRelationUserList(accountList1);
			}
		}
	}
	
	private void refreshAccounts() {
		loadAccounts();
		if (null != accountList) {
			applyAccountList(accountList);
		}
	}
	
	/**
	 * Resets all four rows to unbound, then draws each non-null account. Example: a list holding a
	 * mobile and a QQ account leaves WeChat and Sina at the default label and gives accountMap a
	 * size of 2.
	 */
	private void applyAccountList(RespAccountList accountList) {
		if (null != accountList) {
			this.accountList = accountList;
			resetAccountViews();
			List<AccountInfo> accountInfo = accountList.getRelationUserList();
			if (null != accountInfo && !accountInfo.isEmpty()) {
				for (AccountInfo acctInfo : accountInfo) {
					if (null != acctInfo) {
						updateAccountView(acctInfo);
					}
				}
			}
		}
	}
	
	private void resetAccountViews() {
		// reset mobile
		mobileIcon.setImageResource(R.drawable.account_mobile_d);
		mobileContent.setText(R.string.account_default_label);
		// reset wechat
		wechatIcon.setImageResource(R.drawable.account_wechat_d);
		wechatContent.setText(R.string.account_default_label);
		// reset qq
		qqIcon.setImageResource(R.drawable.account_qq_d);
		qqContent.setText(R.string.account_default_label);
		// reset sina
		sinaIcon.setImageResource(R.drawable.account_sina_d);
		sinaContent.setText(R.string.account_default_label);
		
		if (null == accountMap) {
			accountMap = new HashMap<Integer, AccountInfo>(4);
		}
		
		// Clearing the map drops types that are missing from the new list, so they count as
		// unbound on the next tap.
		accountMap.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// These type codes match the cases in updateAccountView and the values of platformTypeOf.
		case R.id.wechat_btn_id:
			onAccountClicked(1);
			break;
		case R.id.mobile_btn_id:
			onAccountClicked(0);
			break;
		case R.id.qq_btn_id:
			onAccountClicked(2);
			break;
		case R.id.sina_btn_id:
			onAccountClicked(3);
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * An empty map, or a type that is not in it, leads to binding. A present type with id of 0 or
	 * more opens the unbind confirmation unless it is the only entry. A present type with a
	 * negative id does nothing. Example: with types {0,1} linked, tapping QQ binds and tapping
	 * WeChat asks to unbind.
	 */
	private void onAccountClicked(int accountType) {
		if (null == accountMap || accountMap.isEmpty()) {
			// bind
			bindAccountType(accountType);
			return;
		}
		
		if (accountMap.containsKey(accountType)) {
			AccountInfo account = accountMap.get(accountType);
			if (null != account && account.getId() >= 0L) {
				// The size counts every stored entry, including those with a negative id.
				if (accountMap.size() == 1) {
					showToast("只有一个账户了，不能解除绑定");
				} else {
					confirmUnbind(account);	
				}
			}
		} else {
			// bind
			bindAccountType(accountType);
		}
	}
	
	/**
	 * Type codes outside 0–3 do nothing.
	 */
	private void bindAccountType(int accountType) {
		if (accountType == 0) {
			openMobileRelation();
		} else if (1 == accountType) {
			authorizePlatform(Wechat.NAME);
		} else if (2 == accountType) {
			authorizePlatform(QQ.NAME);
		} else if (3 == accountType) {
			authorizePlatform(SinaWeibo.NAME);
		}
	}
	
	private void openMobileRelation() {
		Intent intent = new Intent(this, MobileRelationActivity.class);
		startActivity(intent);
	}
	
	/**
	 * The entry is stored before the row is drawn. A name is shown only when non-empty, otherwise
	 * the row keeps its current text; a negative id draws the row as unbound.
	 */
	private void updateAccountView(AccountInfo accountInfo) {
		if (null != accountInfo) {
			accountMap.put(accountInfo.getAccountType(), accountInfo);
			switch (accountInfo.getAccountType()) {
			case 0:
				if (accountInfo.getId() >= 0L) {
					mobileIcon.setImageResource(R.drawable.account_mobile_u);
					if (!TextUtils.isEmpty(accountInfo.getName())) {
						mobileContent.setText(accountInfo.getName());				
					}					
				} else {
					mobileIcon.setImageResource(R.drawable.account_mobile_d);
					mobileContent.setText(R.string.account_default_label);
				}
				
				break;
			case 1:
				if (accountInfo.getId() >= 0L) {
					wechatIcon.setImageResource(R.drawable.account_wechat_u);
					if (!TextUtils.isEmpty(accountInfo.getName())) {
						wechatContent.setText(accountInfo.getName());
					}
				} else {
					wechatIcon.setImageResource(R.drawable.account_wechat_d);
					wechatContent.setText(R.string.account_default_label);
				}
				
				break;
			case 2:
				if (accountInfo.getId() >= 0L) {
					qqIcon.setImageResource(R.drawable.account_qq_u);
					if (!TextUtils.isEmpty(accountInfo.getName())) {
						qqContent.setText(accountInfo.getName());
					}
				} else {
					qqIcon.setImageResource(R.drawable.account_qq_d);
					qqContent.setText(R.string.account_default_label);
				}
				
				break;
			case 3:
				if (accountInfo.getId() >= 0L) {
					sinaIcon.setImageResource(R.drawable.account_sina_u);
					if (!TextUtils.isEmpty(accountInfo.getName())) {
						sinaContent.setText(accountInfo.getName());
					}
				} else {
					sinaIcon.setImageResource(R.drawable.account_sina_d);
					sinaContent.setText(R.string.account_default_label);
				}
				
				break;
			}
		}
	}
	
	/**
	 * Code 0 goes to handleOperResult. A failed deleteUserRelation always shows a toast, a failed
	 * relationUser shows one only for code 4105, and a failed relationUserList shows nothing.
	 */
	public void onEventMainThread(EventAccountOper accountOper) {
		if (null != accountOper) {
			if (accountOper.getnCode() == 0) {
				handleOperResult(accountOper);
			} else {
				Log.e("", accountOper.getRequestType()+"code");
				if (TextUtils.equals(accountOper.getRequestType(), "deleteUserRelation")) {
					showToast("解除关联失败");
				} else if (TextUtils.equals(accountOper.getRequestType(), "relationUser")) {
					if (accountOper.getnCode() == 4105) {
						showToast("账号已经绑定，无法进行关联");
					}
				} else if (TextUtils.equals(accountOper.getRequestType(), "relationUserList")) {
				
				}
			}
		}
	}
	
	/**
	 * A successful unlink logs out when the removed type equals the current user's login type, and
	 * reloads the rows otherwise. A successful link reloads from UserManager, and a list result is
	 * applied straight from the event.
	 */
	private void handleOperResult(EventAccountOper accountOper) {
		if (null != accountOper) {
			if (TextUtils.equals(accountOper.getRequestType(), "deleteUserRelation")) {
				if (null != pendingAccount) {
					UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
					if (null != userInfo && pendingAccount.getAccountType() == userInfo.getAccountType()) {
						UserManager.peekInstance().logout();
					} else {
						if (null != pendingAccount) {
							refreshAccounts();
						}
					}
				}
			} else if (TextUtils.equals(accountOper.getRequestType(), "relationUser")) {
				refreshAccounts();
			} else if (TextUtils.equals(accountOper.getRequestType(), "relationUserList")) {
				applyAccountList(accountOper.getAccountList());
			}
		}
	}
	
	/**
	 * Finishes every other activity, starts StartActivity, then finishes this one, so the app
	 * restarts from the start screen.
	 */
	public void onEventMainThread(LogoutEvent logoutEvent) {
		Logger.info(TAG, "user log out.");
		if (null != logoutEvent) {
			ActivityStack.getInstance().finishAllExceptSelf(AccountShowActivity.this);
			startActivity(new Intent(AccountShowActivity.this, StartActivity.class));
			finish();
		}
	}
	
	/**
	 * pendingAccount is set before the dialog opens so the later delete result knows which type
	 * was removed. The warning text is used when that type matches the current user's login type.
	 */
	private void confirmUnbind(AccountInfo accountInfo) {
		this.pendingAccount = accountInfo;
		UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
		if (null != userInfo && accountInfo.getAccountType() == userInfo.getAccountType()) {
			showConfirmDialog(new AccountShowFirstClickListener(this, accountInfo), "解除的是当前登陆的账号，如果解除需要重新登陆，是否解除绑定？");
		} else {
			showConfirmDialog(new AccountShowSecondClickListener(this, accountInfo), "是否解除绑定？");
		}
	}
	
	/**
	 * Empty content shows no dialog; tapping outside it does not dismiss it.
	 */
	private void showConfirmDialog(View.OnClickListener clickListener, String content) {
		if (!TextUtils.isEmpty(content)) {
			ConfirmDialog confirmDialog = new ConfirmDialog(AccountShowActivity.this);
			confirmDialog.setMessage(content);
			confirmDialog.setMessageColor(getResources().getColor(R.color.color_black));
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.setConfirmListener(clickListener);
			confirmDialog.show();			
		}
	}
	
	/**
	 * Removing the stored account first makes authorize start a new authorization; the result goes
	 * to AccountShowPlatformListener.
	 */
	private void authorizePlatform(String platformName) {
		Platform platform = ShareSDK.getPlatform(AccountShowActivity.this, platformName);
		platform.SSOSetting(false);
		platform.removeAccount();
		platform.setPlatformActionListener(new AccountShowPlatformListener(this));
		platform.authorize();
	}
	
	/**
	 * Maps a ShareSDK platform name to the screen's type code. Any unmatched name gives 0, the
	 * mobile type; for example, QQ.NAME gives 2.
	 */
	private int platformTypeOf(String platformName) {
		int platformType = 0;
		
		if (platformName.equals(QQ.NAME)) {
			platformType = 2;
		} else if (platformName.equals(Wechat.NAME)) {
			platformType = 1;
		} else if (platformName.equals(SinaWeibo.NAME)) {
			platformType = 3;
		}
		
		return platformType;
	}
}
