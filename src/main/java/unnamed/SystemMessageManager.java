/*
 * Singleton that turns raw push strings into events, stored messages and listener calls, keeping
 * an in-memory map with one message per category beside storage reached through DataHelperImpl.
 * enqueueMessage hands each string to ManagerHandler on a background HandlerThread, which calls
 * back processMessage. processMessage filters by environment and dispatches by business type to
 * handlers that persist and cache messages, post EventBus events or notify listeners. Separately,
 * a polling chain on a Handler bound to the constructing thread's looper requests the unread count
 * every five minutes and fetches the message list when the count is nonzero. getInstance(Context)
 * must be called first.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.message.metadata.JNewMemberMessage;
import com.norbenex.client.message.metadata.JQuitTeamMessage;
import com.norbenex.client.message.metadata.PushNorbenexMessage;
import com.norbenex.client.message.metadata.TeamInvitation;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息管理器。	 
*/
public class SystemMessageManager {
	
	/**
	 * Also used by the sync callback classes for their log lines.
	 */
	final String tag = SystemMessageManager.class.getSimpleName();

	/**
	 * 系统消息监听器。
	 */
	public interface SystemMessageListener {
		/**
		 * Runs on the thread that calls notifyListeners, which for push messages is the background
		 * work thread, so listeners that touch views need to switch threads.
		 */
		void onEvent(SystemMessage msg);
	}
	
	// 唯一的实例首先要被创建(调用getInstance(Context context))
	private static SystemMessageManager instance;
	
	// 5 min
	private final int queryIntervalMs = 5 * 60 * 1000;

	/**
	 * category/SystemMessage
	 */
	private Map<String, SystemMessage> messageMap = new HashMap<String, SystemMessage>();
	
	private Object lock = new Object();
	
	private Context context;

	/**
	 * Kept in registration order; addListener skips null and duplicates, so each listener is
	 * called once per notification.
	 */
	protected List<SystemMessageListener> listeners;
	
	private HandlerThread handlerThread;
	
	private Handler workHandler;
	
	/**
	 * The thread is started before getLooper, which returns null for an unstarted HandlerThread;
	 * after that, every enqueued push is handled on this one thread, in arrival order.
	 */
	private SystemMessageManager(Context context) {
		this.context = context;
		listeners = new ArrayList<SystemMessageListener>();
		
		handlerThread = new HandlerThread("message_process_thread");
		handlerThread.start();
		workHandler = new ManagerHandler(this, handlerThread.getLooper());
	}	
	
	/**
	 * Only the Context from the first call is kept, and arguments on later calls are ignored.
	 */
	public static SystemMessageManager getInstance(Context context) {
		if (instance == null) {
			instance = new SystemMessageManager(context);
		}
		return instance;
	}
	
	/**
	 * Returns null until getInstance(Context) has been called.
	 */
	public static SystemMessageManager getInstance() {
		return instance;
	}
	
	/**
	 * The cache is replaced with a fresh map before reloading, so categories that are gone from
	 * storage also drop out of memory.
	 */
	public void reset() {
		messageMap = new HashMap<String, SystemMessage>();
		loadMessagesFromStorage();
	}
	
	/**
	 * 从磁盘重新加载消息列表。
	 */
	final void loadMessagesFromStorage() {
		// Only a delegate result of 0 fills the cache. Each message replaces any earlier one of
		// its category, so the last one loaded per category wins.
		RequestSender dataHelper = new DataHelperImpl();
		ArrayList<SystemMessage> tmpList = new ArrayList<SystemMessage>();
		int result = dataHelper.getSystemMessageDelegate().updateMessages(tmpList);
		if (result == 0 && tmpList != null) {
			for (int i = 0; i < tmpList.size(); i++) {
				cacheMessage(tmpList.get(i));
			}
		}
	}
	
	/**
	 * Storage is marked read first, whatever its result; then the cached message of that category,
	 * if any, has its unread flag cleared.
	 */
	public void markCategoryRead(String category) {
		SystemMessageDelegate delegate = new DataHelperImpl().getSystemMessageDelegate();
		delegate.markReadByKey(category);
		if (messageMap != null && messageMap.containsKey(category)) {
			messageMap.get(category).setUnread(false);
		}
	}
	
	/**
	 * The cached category is removed only when the storage delete returns 0, and the return value
	 * reports that storage result.
	 */
	public boolean deleteByCategory(String category) {
		boolean isSuccess = false;
		SystemMessageDelegate delegate = new DataHelperImpl().getSystemMessageDelegate();
		if (delegate.deleteMessageByKey(category) == 0) {
			if (messageMap != null && messageMap.containsKey(category)) {
				messageMap.remove(category);
			}
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * A successful delete triggers reset, which rebuilds the whole cache from storage so the
	 * category's cached entry matches what remains.
	 */
	public boolean deleteMessageById(long id) {
		boolean isSuccess = false;
		SystemMessageDelegate delegate = new DataHelperImpl().getSystemMessageDelegate();
		if (delegate.deleteMessage(id) == 0) {
			reset();
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * 查询消息列表。
	 * @param category “msg_all”，查询所有分类消息
	 */
	public List<SystemMessage> queryMessages(String category, long id, int pageNo) {
		// "msg_all" returns a copy of the cached values, one per category, in HashMap order. Any
		// other category hands a new list to the delegate with the category, id and pageNo, and
		// returns that list.
		List<SystemMessage> result = null;
		if ("msg_all".equals(category)) {
			if (messageMap != null) {
				result = new ArrayList<SystemMessage>(messageMap.values());
			}
		} else {
			RequestSender dataHelper = new DataHelperImpl();
			result = new ArrayList<SystemMessage>();
			SystemMessageDelegate delegate = dataHelper.getSystemMessageDelegate();
			delegate.saveMessages((ArrayList<SystemMessage>) result, category, id, pageNo);
		}
		return result;
	}
	
	/**
	 * 获取所有未阅读消息总数。
	 */
	public int getUnreadTotal() {
		// Sum of ImManager2's unread count and countUnread; for example, 4 there plus 2 unread
		// categories gives 6.
		return ImManager2.getInstance().getUnreadCount() + countUnread();
	}
	
	public void markMessageRead(SystemMessage message) {
		// A null message or an id of 0 is ignored. The cache changes only when the cached message
		// of that category has the same id, so marking an older message read leaves the category's
		// flag alone.
		if (message == null || message.getSysMsgId() == 0) {
			return;
		}
		try {
			SystemMessageDelegate delegate = new DataHelperImpl().getSystemMessageDelegate();
			if (delegate.markRead(message.getSysMsgId()) == 0) {
				if (messageMap != null && messageMap.containsKey(message.getCategory()) && 
						messageMap.get(message.getCategory()).getSysMsgId() == message.getSysMsgId()) {
					messageMap.get(message.getCategory()).setUnread(false);
				}
			}
		} catch(Exception ex) {
			
		}
	}
	
	/**
	 * Counts cached categories whose message is unread, so the result is at most one per category,
	 * whatever storage holds.
	 */
	public int countUnread() {
		int total = 0;
		try {
			if (messageMap != null) {
				for (Map.Entry<String, SystemMessage> entry : messageMap.entrySet()) {
					if (entry.getValue().isUnread()) {
						total++;
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return total;
	}
	
	public void addListener(SystemMessageListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(SystemMessageListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	/**
	 * Queues the raw push string for the work thread with what code 0, which is the code release
	 * uses to drop pending pushes.
	 */
	public void enqueueMessage(String msg) {
		Logger.info(tag, "addMessage | " + msg);
		workHandler.obtainMessage(0,  msg).sendToTarget();
	}
	
	/**
	 * Handler method for process message in background.
	 */
	void processMessage(Message msg) {
		if (msg == null) {
			return;
		}
		// info.business
		// content
		// info.date
		// info.environment
		
		String data = (String) msg.obj;
		// Each field is parsed separately from the same raw string, and a missing or unreadable
		// field comes back null.
		String msg_type = PushMessageParser.parseBusiness(data);
		String content = PushMessageParser.parseContent(data);
		String date = PushMessageParser.parseDate(data);
		String environment = PushMessageParser.parseEnvironment(data);
		
		Logger.info(tag, "process | msg_type=" + msg_type + ",environment = " + environment);
		
		// A push is dropped only when both its environment and the app's R.string.environment are
		// non-empty and differ, so a push with no environment always passes this check.
		String currentEnv = context.getResources().getString(R.string.environment);
		
		// 环境不一致的消息直接忽略
		if (environment != null && !StringUtils.isEmpty(environment) && 
				currentEnv != null && !StringUtils.isEmpty(currentEnv) &&
				!currentEnv.equals(environment)) {
			return;
		}

		// business, content and date must all be non-empty, while environment is optional.
		if (TextUtils.isEmpty(msg_type) || TextUtils.isEmpty(content) || TextUtils.isEmpty(date)) {
			return;
		}
		// "pushJoinTeam", "pushQuitTeam" and "login" only post events. "pushTeamInvitation" posts
		// an event and also stores a message. The other known types only store the message and
		// notify listeners.
		if ("pushTeamInvitation".equals(msg_type)) {
			handleTeamInvitation(content, date, msg_type);
		} else if ("pushJoinTeam".equals(msg_type)) {
			handleJoinTeam(content);
		} else if ("pushQuitTeam".equals(msg_type)) {
			handleQuitTeam(content);
		} else if ("pushFriendInvitation".equals(msg_type)) {
			handleFriendInvitation(content, date, msg_type);
		} else if ("pushAddFriend".equals(msg_type)) {
			handleAddFriend(content, date, msg_type);
		} else if ("login".equals(msg_type)) {
			handleOtherLogin(content, date);
		} else if ("pushPostPraise".equals(msg_type)) {
			handlePostPraise(content, date, msg_type);
		} else if ("pushPostComment".equals(msg_type)) {
			handlePostComment(content, date, msg_type);
		} else if ("pushPoints".equals(msg_type)) {
			handlePoints(content, date, msg_type);
		} 
		else {
			Logger.warn(tag, "unhandled message: " + data);
		}
	}
	
	/**
	 * Process a mdmessage(可以通用的解析方法)
	 * @param content 消息体
	 * @param date 日期+时间
	 */
	private void handlePushMessage(String content, String date, String msgType) {
		// The parsed object is stamped with the push date and business type before conversion.
		// Listeners are notified only when the id is non-zero and both the storage save and the
		// caching succeed.
		PushNorbenexMessage msgObj = PushMessageParser.parsePushMessage(content);
		if (msgObj != null) {
			msgObj.setPushTime(date);
			msgObj.setType(msgType);
			SystemMessage m = msgObj.convertMsg();
			if (m != null && m.getSysMsgId() != 0 && persistMessage(m)) {
				notifyListeners(m);
			}
		}
	}
	
	/**
	 * The storage save must return 0 before caching. A caching failure leaves the message stored
	 * but still returns false.
	 */
	private boolean persistMessage(SystemMessage m) {
		boolean result = false;
		SystemMessageDelegate dataHelper = new DataHelperImpl().getSystemMessageDelegate();
		if (dataHelper.saveMessage(m) == 0) {
			result = cacheMessage(m);
		}
		return result;
	}
	
	/**
	 * 缓存或更新系统消息。
	 * @return 成功返回true，否则返回false
	 */
	private synchronized boolean cacheMessage(SystemMessage message) {
		// Stores a clone keyed by category, replacing that category's previous message; an
		// exception from cloning returns false. It is synchronized on the instance, as
		// notifyListeners is.
		if (messageMap == null) {
			messageMap = new HashMap<String, SystemMessage>();
		}
		try {
			messageMap.put(message.getCategory(), message.clone());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Process 添加好友 event.
	 */
	private void handleAddFriend(String content, String date, String msgType) {
		Logger.debug(tag, "processAddFriend .");
		handlePushMessage(content, date, msgType);
	}
	

	/**
	 * 新成员加入。
	 */
	private void handleJoinTeam(String content) {
		// Team and user ids must be non-zero. The leader id fills both id and userId of the leader
		// info, and the member id does the same for the member.
		JNewMemberMessage nmm = PushMessageParser.parseNewMember(content);
		if (nmm == null || nmm.getTeamId() == 0 || nmm.getUserId() == 0) {
			Logger.error(tag, "parse new member message failed.");
			return;
		}
		TeamInfo ti = new TeamInfo();
		ti.setId(nmm.getTeamId());
		ti.setTeamName(nmm.getTeamName());
		UserInfo li = new UserInfo();
		li.setId(nmm.getLeaderId());
		li.setUserId(nmm.getLeaderId());
		ti.setLeaderInfo(li);
		UserInfo ui = new UserInfo();
		ui.setId(nmm.getUserId());
		ui.setUserId(nmm.getUserId());
		ui.setNickName(nmm.getNickName());
		if (ti == null || ui == null) {
			Logger.error(tag, "new member message data error.");
		} else {
			EventBus.getDefault().post(new TeamMemberJoinedEvent(ti, ui));
		}
	}
	
	/**
	 * 成员退出队组。
	 */
	private void handleQuitTeam(String content) {
		// parseQuitTeam always returns a new object, so this check alone does not detect a failed
		// parse; the team and user check below covers that.
		JQuitTeamMessage qtmsg = PushMessageParser.parseQuitTeam(content);
		if (qtmsg == null) {
			Logger.error(tag, "parse quit team message failed.");
			return;
		}
		TeamInfo ti = qtmsg.getTeam();
		UserInfo ui = qtmsg.getUser();
		if (ti == null || ui == null) {
			Logger.error(tag, "quit team message data error.");
		} else {
			EventBus.getDefault().post(new TeamMemberQuitEvent(ti, ui));
		}
	}
	
	/**
	 * Process team invitation event.
	 */
	private void handleTeamInvitation(String content, String date, String msgType) {
		// The invitation event is posted before the message is stored and independently of it; a
		// null parse skips only the event.
		Logger.debug(tag, "addMessage | team invitation message.");
		
		TeamInvitation invite = PushMessageParser.parseTeamInvitation(content);
		if (invite != null) {
			EventBus.getDefault().post(new TeamInvitationEvent(invite));
		}
		handlePushMessage(content, date, msgType);
	}
	
	/**
	 * Process friend invitation event.
	 */
	private void handleFriendInvitation(String content, String date, String msgType) {
		handlePushMessage(content, date, msgType);
	}
	
	/**
	 * 如果收到一条退出提供通知：
	 * 1. 如果推送时间早于本次登陆时间， 不处理。
	 * 2. 如果推送标识与当前标识不同， 则提示用已在其他地方登陆。
	 */
	private void handleOtherLogin(String content, String date) {
		// A ConnectionConflictEvent is posted only if all of these hold: the user is logged in,
		// the push is not dated before the stored login time, and the local serial is non-null and
		// differs from the pushed identification.
		String from_serial = PushMessageParser.parseLoginIdentification(content);
		String this_serial = DensityUtil2.getSerial(context);
		
		if (!UserManager.peekInstance().isLoggedIn()) {
			Logger.warn(tag, "processOtherLogin | user not login yet.");
			return;
		}
		
		String former = date;
		// 本次登陆时间
		String latter = ChatGroupIconCache.getInstance().getString("KEY_LOGIN_TIME");
		Logger.info(tag, "this_serial=" + this_serial + " from_serial=" + from_serial +
				" push_time=" + former + " login_time=" + latter);
		// The age check runs only when both times are present; if either is empty, the push goes
		// on to the serial comparison.
		if ((!TextUtils.isEmpty(former) && (!TextUtils.isEmpty(latter)) &&
					DateUtils.isBefore(DateUtils.parse(former), DateUtils.parse(latter), false))) {
			Logger.warn(tag, "processOtherLogin | message push time earlier than login time.");
			return;
		}
		if (this_serial == null || this_serial.equals(from_serial)) {
			Logger.info(tag,  "processOtherLogin | self login.");
			return;
		}
		
		ConnectionConflictEvent cce = new ConnectionConflictEvent();
		EventBus.getDefault().post(cce);
	}
	
	/**
	 * 积分推送。
	 */
	private void handlePoints(String content, String date, String msgType) {
		handlePushMessage(content, date, msgType);
	}
	
	/**
	 * 评论了某文章。
	 */
	private void handlePostComment(String content, String date, String msgType) {
		handlePushMessage(content, date, msgType);
	}
	
	/**
	 * 有人点赞了您的某文章。
	 */
	private void handlePostPraise(String content, String date, String msgType) {
		handlePushMessage(content, date, msgType);
	}
	
	/**
	 * 轮询请求消息任务。
	 */
	Runnable queryRunnable = new PollingTask(this);
	
	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that constructs
	 * the manager; polling runs there, not on the work thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * The count callback calls requestMessageList, which sends the list request with listCallback.
	 */
	private ResponseCallback listCallback = new MessageListSyncCallback(this);
	ResponseCallback countCallback = new MessageCountSyncCallback(this);
	
	/**
	 * Removing before posting keeps a single polling chain, so calling startPolling twice still
	 * polls once every five minutes.
	 */
	public void startPolling() {
		handler.removeCallbacks(queryRunnable);
		handler.post(queryRunnable);
	}
	
	public void stopPolling() {
		handler.removeCallbacks(queryRunnable);
	}
	
	/**
	 * Each request uses a new DataHelperImpl with its own listener and a fresh request id. It goes
	 * to R.string.server_url with data built by toServiceString from an empty string.
	 */
	void requestMessages(String method, ResponseCallback listener){
		RequestSender dh = new DataHelperImpl();
		dh.setConnectionListener(listener);
		RqstMsg rm = new RqstMsg();
		rm.setTag(DataHelperImpl.nextRequestId());
		rm.setDstAddress(context.getResources().getString(R.string.server_url));
		rm.setRqstType(method);
		rm.setData(rm.toServiceString(""));
		dh.send(rm);
	}
	
	final void requestMessageList() {
		requestMessages("queryMessageList", listCallback);
	}
	
	/**
	 * 通知收听消息接收事件的监听器。
	 */
	synchronized void notifyListeners(SystemMessage msg) {
		// Messages with id 0 are dropped. When no listener is registered, NotificationHelper
		// raises an alert instead, so having any listener suppresses that alert.
		if (msg == null || msg.getSysMsgId() == 0) {
			return;
		}
		try {
			if (listeners != null && !listeners.isEmpty()) {
				for (int i = 0; i < listeners.size(); i++) {
					SystemMessageListener listener = listeners.get(i);
					if (listener != null) {
						listener.onEvent(msg);
					}
				}
			} else {
				// 没有监听器时发送Notification
				if (NotificationHelper.getInstance() != null) {
					NotificationHelper.getInstance().alert(LeqiApplication.getInstance().getApplicationContext(), true, true);
				}
			}
		} catch(Exception ex) {
			
		}
	}
	
	/**
	 * Clears the cache and listeners, stops polling, drops queued pushes and interrupts the work
	 * thread. The static instance stays set, so getInstance keeps returning this object.
	 */
	public void release() {
		Logger.info(tag, "onDestroy");
		if (messageMap != null) {
			messageMap.clear();		
		}
		if (listeners != null) {
			listeners.clear();
		}
		stopPolling();
		workHandler.removeMessages(0);
		if (handlerThread != null) {
			handlerThread.interrupt();
		}
	}
}
