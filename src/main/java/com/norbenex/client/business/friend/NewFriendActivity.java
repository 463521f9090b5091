/*
 * Shows the phone's contacts as possible friends and lets the user add them. The contacts are read
 * once through ContactsHelper and sent to the server in pages of 100 trimmed phone numbers as
 * "friendStatus" requests, while contactNames keeps each number's contact name. NewFriendListTask
 * handles each reply on the UI thread. Pages are requested when the list stops scrolling at its
 * last row and whenever the adapter holds fewer than 15 rows, and onStart starts a
 * ContactLoadThread while hasMore is set. The paging state (currentPage, loading, hasMore) is
 * shared with helper classes through the static methods, and one RequestSender carries both status
 * and "addFriend" requests by switching its listener before each send.
 */
package com.norbenex.client.business.friend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.friend.metadata.ContactInfo;
import com.norbenex.client.metadata.Accouts;
import com.norbenex.client.metadata.ReqAddFriend;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.AcceptFriendTask;
import unnamed.ContactLoadThread;
import unnamed.ContactsHelper;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.FriendItem;
import unnamed.ListLoader;
import unnamed.Logger;
import unnamed.NewFriendAdapter;
import unnamed.NewFriendClickListener;
import unnamed.NewFriendInviteListener;
import unnamed.NewFriendItemClickListener;
import unnamed.NewFriendListTask;
import unnamed.NewFriendLoadCallback;
import unnamed.NewFriendResultCallback;
import unnamed.ResponseCallback;
import unnamed.UserManager;

public class NewFriendActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private static final String TAG = NewFriendActivity.class.getSimpleName();

	private LinearLayout backLayout;

	private ListView listView;

	private TextView titleText;

	private TextView addFriendButton;

	private ImageButton searchButton;

	private NewFriendAdapter newFriendAdapter;

	private RequestSender serviceClient;
	/**
	 * Maps a trimmed phone number to its contact name and is filled page by page; a number that
	 * appears twice keeps the later name.
	 */
	private Map<String, String> contactNames;

	private int totalContacts;
	private List<ContactInfo> contacts;

	private ProgressDialog progressDialog;

	private ListLoader listLoader;

	private UserInfo currentUser = null;
	/**
	 * Index of the next page to build; only incrementPage moves it on.
	 */
	private int currentPage = 0;

	private int totalPages = 0;

	/**
	 * loading blocks a second page request until it is cleared through setLoading; hasMore starts
	 * true, so the first page is allowed.
	 */
	private boolean loading = false;
	private boolean hasMore = true;

	/**
	 * Separate callbacks for the add-friend reply and the status reply; the one attached to
	 * serviceClient last is the listener in effect.
	 */
	ResponseCallback addFriendCallback = new NewFriendResultCallback(this);
	ResponseCallback friendStatusCallback = new NewFriendLoadCallback(this);

	/**
	 * 供回调、监听与界面任务类访问本页面
	 */
	public static void requestContactPage(NewFriendActivity activity) {
		activity.loadContactPage();
	}

	public static void requestAddFriend(NewFriendActivity activity, int friendId) {
		activity.addFriend(friendId);
	}

	public static void deliverAddFriendResponse(NewFriendActivity activity,
			RespMsg respMsg) {
		activity.handleAddFriendResponse(respMsg);
	}

	public static void showMessage(NewFriendActivity activity, String message) {
		activity.showToast(message);
	}

	/**
	 * Both setters return the value they store, so a caller can assign and test it in one
	 * expression.
	 */
	public static boolean setHasMore(NewFriendActivity activity, boolean hasMore) {
		activity.hasMore = hasMore;
		return hasMore;
	}

	public static UserInfo getCurrentUser(NewFriendActivity activity) {
		return activity.currentUser;
	}

	public static void deliverQueryResponse(NewFriendActivity activity,
			RespMsg respMsg) {
		activity.handleQueryResponse(respMsg);
	}

	public static void showNotice(NewFriendActivity activity, String message) {
		activity.showToast(message);
	}

	public static boolean setLoading(NewFriendActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static NewFriendAdapter getNewFriendAdapter(NewFriendActivity activity) {
		return activity.newFriendAdapter;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static void showHint(NewFriendActivity activity, String message) {
		activity.showToast(message);
	}

	public static ListLoader getListLoader(NewFriendActivity activity) {
		return activity.listLoader;
	}

	public static void showTip(NewFriendActivity activity, String message) {
		activity.showToast(message);
	}

	public static void startLoadContacts(NewFriendActivity activity) {
		activity.loadContacts();
	}

	/**
	 * 返回当前页号并将其加一
	 */
	public static int incrementPage(NewFriendActivity activity) {
		// Example: with currentPage at 2 this returns 2 and leaves the field at 3.
		return activity.currentPage++;
	}

	public static Map getContactNames(NewFriendActivity activity) {
		return activity.contactNames;
	}

	public static void requestMoreIfNeeded(NewFriendActivity activity) {
		activity.loadMoreIfNeeded();
	}

	public static boolean canLoadMore(NewFriendActivity activity) {
		return activity.hasMore;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(TAG, "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friend);
		// Registered with the shared ActivityStack here and removed again in onDestroy.
		ActivityStack.getInstance().add(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.setCancelable(false);

		// Read once at creation; helper classes get it through getCurrentUser.
		currentUser = UserManager.peekInstance().getCurrentUser();

		if (serviceClient == null) {
			serviceClient = new DataHelperImpl();
		}

		initViews();
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy");
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			goBack();
			break;
		case R.id.tv_handler:
			Intent intent = new Intent(this, QueryUserActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Skipped once hasMore has been cleared, so returning to this screen after the last page
		// starts no new contact load.
		if (hasMore) {
			loadContacts();
		}
	}

	private void loadContacts() {
		Thread th = new ContactLoadThread(NewFriendActivity.this);
		th.start();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		listView = (ListView) findViewById(R.id.listview);

		addFriendButton = (TextView) findViewById(R.id.tv_handler);

		searchButton = (ImageButton) findViewById(R.id.secondary_page_title_btn_search);

		newFriendAdapter = new NewFriendAdapter(this);

		listView.setAdapter(newFriendAdapter);

		titleText.setText("新的朋友");
		addFriendButton.setText("添加朋友");

		searchButton.setVisibility(View.GONE);

		backLayout.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);

		newFriendAdapter.setListener(new NewFriendInviteListener(
				NewFriendActivity.this));

		listView.setOnItemClickListener(new NewFriendItemClickListener(
				NewFriendActivity.this));
		listView.setOnScrollListener(this);

		listLoader = new ListLoader(NewFriendActivity.this, listView);

		listLoader.start();

		listLoader.setCallback(new NewFriendClickListener(NewFriendActivity.this));
	}

	public void onEventMainThread(FriendItem friendItem) {
		int status = friendItem.getStatus();
		// Each status updates the adapter row at the item's group index; only status 1 passes the
		// friend info along, and any status other than 1 to 4 leaves the list unchanged.
		if (1 == status) {
			newFriendAdapter.markPendingVerification(friendItem.getGroupIndex(), friendItem.getLabel(),
					friendItem.getFriendInfo());
		} else if (3 == status) {
			newFriendAdapter.markAwaitingAccept(friendItem.getGroupIndex(), friendItem.getLabel());
		} else if (2 == status) {
			newFriendAdapter.markAdded(friendItem.getGroupIndex());
		} else if (4 == status) {
			newFriendAdapter.removeFriend(friendItem.getGroupIndex());
		}
	}

	/**
	 * @Description: 添加好友操作
	 * @param friendId
	 *            好友id
	 */
	private void addFriend(int friendId) {
		String server = getResources().getString(R.string.server_url);
		// The shared client's listener is switched to the add-friend callback before this request
		// is sent.
		serviceClient.setConnectionListener(addFriendCallback);

		RqstMsg reqMsg = new RqstMsg();
		reqMsg.setTag(DataHelperImpl.nextRequestId());
		reqMsg.setDstAddress(server);
		reqMsg.setRqstType("addFriend");

		ReqAddFriend reqAddFriend = new ReqAddFriend();
		reqAddFriend.setId(friendId);

		String reqStrAccept = reqMsg.toServiceString(reqAddFriend);
		Logger.info(TAG, "reqStrAccept:" + reqStrAccept);
		reqMsg.setData(reqStrAccept);

		progressDialog.setMessage("正在添加...");
		serviceClient.send(reqMsg);
	}

	/**
	 * @Description: 添加好友命令行为
	 * @param onlineRequestAcceptResp
	 *            在线请求接受返回实体
	 */
	private void handleAddFriendResponse(RespMsg onlineRequestAcceptResp) {
		int code = onlineRequestAcceptResp.getRespCode();
		String data = onlineRequestAcceptResp.getStrData();
		Logger.info(TAG, "code:" + code + ",onAccept,data:" + data);

		runOnUiThread(new AcceptFriendTask(this, onlineRequestAcceptResp));

	}

	private void loadContactList() {
		// Runs only on the first call; later calls reuse the same list, so contacts added to the
		// phone afterwards are not picked up by this activity instance.
		if (contacts == null) {
			ContactsHelper helper = ContactsHelper.peekInstance();
			contacts = helper.loadContacts();
			totalContacts = contacts.size();

			// Rounds up to whole pages of 100: 250 contacts give 3 pages, 200 give 2, none give 0.
			totalPages = contacts.size() % 100 == 0 ? contacts
					.size() / 100
					: (contacts.size() / 100) + 1;
		}
	}

	private void loadContactPage() {
		loadContactList();
		Logger.info(TAG, "currentPageNo:" + currentPage + ",totalPageSize:"
				+ totalPages);

		// A page is built only when no request is pending and either hasMore is set or currentPage
		// is below totalPages; loading is set here and is cleared only through setLoading.
		if ((hasMore || currentPage < totalPages) && !loading) {
			loading = true;
			// The end is clamped to the contact count: with 250 contacts, page 2 covers indexes
			// 200 to 249, and with no contacts the request carries an empty account list.
			// currentPage is not advanced here, so the same page is rebuilt until incrementPage
			// moves it on.
			int start = (currentPage * 100);
			int end = (currentPage + 1) * 100;
			end = end > totalContacts ? totalContacts : end;

			if (contactNames == null) {
				contactNames = new HashMap<String, String>();
			}

			ContactInfo contactInfo;
			String accountName;
			Accouts accounts = null;
			List<Accouts.Account> accList = new ArrayList<Accouts.Account>();

			while (start < end) {
				contactInfo = this.contacts.get(start);
				accountName = contactInfo.getTrimPhoneNumber();
				contactNames.put(accountName, contactInfo.getContactName());

				Accouts accountsInner = new Accouts();
				// Account is an inner class, so each one is created through an enclosing Accouts
				// instance; it holds one trimmed number.
				Accouts.Account accountInfo = accountsInner.new Account();
				accountInfo.setAccount(accountName);
				accList.add(accountInfo);
				start++;
			}

			accounts = new Accouts();
			accounts.setAccounts(accList);
			requestFriendStatus(accounts);
		}

	}

	/**
	 * @Description: 请求状态
	 * @param accounts
	 *            请求账号数据集
	 */
	private void requestFriendStatus(Accouts accounts) {

		String server = getResources().getString(R.string.server_url);
		serviceClient.setConnectionListener(friendStatusCallback);

		RqstMsg reqMsg = new RqstMsg();
		reqMsg.setTag(345);
		reqMsg.setDstAddress(server);
		reqMsg.setRqstType("friendStatus");

		String reqStr = reqMsg.toServiceString(accounts);
		// Logs only the number of accounts sent, not the request body.
		Logger.info(TAG, "reqStr:" + accounts.getAccounts().size());
		reqMsg.setData(reqStr);

		serviceClient.send(reqMsg);

	}

	/**
	 * @Description: 处理好友状态查询结果
	 * @param queryResp
	 *            查询返回实体
	 */
	private void handleQueryResponse(RespMsg queryResp) {
		int code = queryResp.getRespCode();
		String data = queryResp.getStrData();
		Logger.info(TAG, "code:" + code + ",onQuery,data:" + data);

		// NewFriendListTask gets both the code and the response and runs on the UI thread.
		runOnUiThread(new NewFriendListTask(this, code, queryResp));

	}

	private void loadMoreIfNeeded() {
		// Asks for another page while the adapter has fewer than 15 rows, so a short list, which
		// may not scroll, still gets filled.
		if (newFriendAdapter.getCount() < 15) {
			loadContactPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				loadContactPage();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back is consumed and routed through goBack to get the slide-out animation; other keys go
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	private void goBack() {
		onBackPressed();
		// Called after onBackPressed, since Android applies a pending transition only right after
		// an activity is finished or started; 0 means no enter animation.
		overridePendingTransition(0, R.anim.push_right_out);
	}

}
