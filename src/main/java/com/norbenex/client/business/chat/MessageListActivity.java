/*
 * Shows a list of messages for one category; the "msg_all" category merges IM conversations,
 * turned into SystemMessage rows, with system messages, while other categories show only their own
 * system messages. onResume resets the cursor, starts a background load and registers listeners,
 * and onPause removes those listeners. Public static bridges let helper classes that are handed
 * this activity reach its private state and methods. The cursor and pageSize fields pick which
 * page SystemMessageManager returns, and onDataLoaded turns on pull-to-load-more only after a full
 * page arrives. Taps are routed by message type and current category to chat, profile, sharing,
 * team or nested category screens.
 */
package com.norbenex.client.business.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.business.im.model.RobotUser;
import com.norbenex.client.business.team.TeamDetailActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.EmptyView.EmptyType;
import com.norbenex.client.customview.TopTipView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.TeamInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import unnamed.DeleteClickListener;
import unnamed.DeleteMessageTask;
import unnamed.DateUtils;
import unnamed.ChatGroupIconCache;
import unnamed.ImManager2;
import unnamed.ListLoadListener;
import unnamed.Logger;
import unnamed.MessageListAdapter;
import unnamed.MessageListAdapter.MessageActionListener;
import unnamed.MessageListLoader;
import unnamed.MessageListNotifier;
import unnamed.ChatMessageUtil;
import unnamed.SyncMessagesTask;
import unnamed.SystemMessageManager;
import unnamed.SystemMessageManager.SystemMessageListener;
import unnamed.TeamInfoHolder2;

/**
 * 消息列表页面
 */
public class MessageListActivity extends BaseActivity implements
		SystemMessageListener, OnClickListener,ImManager2.ImEventListener {

	private final String tag = MessageListActivity.class.getSimpleName();

	/**
	 * Category key taken from the launching intent, with "msg_all" as the default. It decides the
	 * list source, adapter mode, listener set, title and tap routing.
	 */
	private String category;

	private XListView listView;
	private MessageListAdapter adapter;
	private LinearLayout titleBack;
	private TextView titleText;
	private TopTipView topTipView;

	private EmptyView emptyView;

	/**
	 * Passed to queryMessages as the page size and compared with the loaded count in onDataLoaded.
	 */
	private int pageSize = 20;// 分页显示的条数

	/**
	 * Paging value passed to queryMessages. onResume resets it to 0 and loadMoreMessages adds 1
	 * before each load.
	 */
	private long cursor = 0;

	/**
	 * This and the static methods below give helper classes that receive the activity access to
	 * its private members.
	 */
	public static ArrayList<SystemMessage> collectMessages(MessageListActivity activity) {
		return activity.collectMessages();
	}

	public static TopTipView getTopTipView(MessageListActivity activity) {
		return activity.topTipView;
	}

	public static void onDataLoaded(MessageListActivity activity, int size) {
		activity.onDataLoaded(size);
	}

	public static long getCursor(MessageListActivity activity) {
		return activity.cursor;
	}

	public static void showMessages(MessageListActivity activity, ArrayList<SystemMessage> all, boolean isNewData) {
		activity.showMessages(all, isNewData);
	}

	public static void deleteMessage(MessageListActivity activity, SystemMessage msg) {
		activity.deleteMessage(msg);
	}

	public static boolean removeMessage(MessageListActivity activity, SystemMessage msg) {
		return activity.removeMessage(msg);
	}

	public static void loadMessages(MessageListActivity activity) {
		activity.loadMessages();
	}

	/**
	 * The cursor is incremented before the load starts, so the query reads the new value.
	 */
	public static void loadMoreMessages(MessageListActivity activity) {
		activity.cursor += 1;
		activity.loadMessages();
	}

	public static String getCategory(MessageListActivity activity) {
		return activity.category;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		Intent intent = getIntent();
		category = intent.getStringExtra("MessageListActivity.msg.category");
		// A missing or empty extra falls back to the combined "msg_all" list.
		if (TextUtils.isEmpty(category)) {
			category = "msg_all";
		}
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 同步消息
		if("msg_all".equals(category)==false){
			syncMessages();
		}
		// Paging starts again from cursor 0 each time the screen comes back to the foreground.
		cursor = 0;
		loadMessages();
		// Listeners are added here and removed in onPause, so events arrive only while the screen
		// is in the foreground. The IM listener is used only for "msg_all", which matches the
		// check in unregisterListeners.
		registerListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		}
	}
	

	/**
	 * Receives IM events only on the combined list, since only that mode registers with
	 * ImManager2. A new message triggers the alert and a full reload.
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = null;
		if (event.getData() instanceof EMMessage) {
			message = (EMMessage) event.getData();
		}
		switch (event.getEvent()) {
		case EventNewMessage:
			ImManager2.getInstance().getNotifier().viberateAndPlayTone(message);
			loadMessages();
			break;
		case EventOfflineMessage: {
			// For offline batches the data is a list, so the single-message instanceof check above
			// leaves message null. Empty or null batches are ignored, and the last message drives
			// the alert.
			List<EMMessage> messages = (List<EMMessage>) event.getData();
			if (messages != null && !messages.isEmpty()) {
				ImManager2.getInstance().getNotifier().viberateAndPlayTone(messages.get(messages.size() - 1));
				loadMessages();
			}
			break;
		}
		}
	}


	@Override
	public void onEvent(SystemMessage msg) {
		// On a category screen, messages from other categories only produce a "nickname:content"
		// toast. In "msg_all" mode every message passes this check.
		if("msg_all".equals(category)==false&&msg.getCategory().equals(category)==false){
			// 不属于当前打开的消息分类，只显示提示
			showToast(msg.getNickName()+":"+msg.getContent());
			return;
		}
		// 在消息列表
		if ("msg_all".equals(category)==false){
			if(SystemMessageManager.getInstance()!=null){
				SystemMessageManager.getInstance().markMessageRead(msg);
			}
			adapter.prependMessage(msg);
		} else {
			// 重新刷新
			loadMessages();
		}
	}
	

	private void registerListeners() {
		if("msg_all".equals(category)&&ImManager2.getInstance()!=null){
			ImManager2.getInstance().addListener(this);
		}
		if(SystemMessageManager.getInstance()!=null){
			SystemMessageManager.getInstance().addListener(this);
		}
	}
	private void unregisterListeners(){
		if("msg_all".equals(category)&&ImManager2.getInstance()!=null){
			ImManager2.getInstance().removeListener(this);
		}
		if(SystemMessageManager.getInstance()!=null){
			SystemMessageManager.getInstance().removeListener(this);
		}
		
		
	}
	

	private void initViews() {
		titleBack = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBack.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText(getTitleText());
		listView = (XListView) findViewById(R.id.message_list_view);
		topTipView = (TopTipView) findViewById(R.id.top_tip_view);
		emptyView = new EmptyView(this);
		emptyView.setType(EmptyType.OTHER);
		emptyView.setMessage(getResources().getString(R.string.shring_loading));
		ViewGroup parent = (ViewGroup) listView.getParent();
		parent.addView(emptyView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// Adapter mode 0 is used for the combined list and 1 for single-category lists.
		if("msg_all".equals(category)){
			adapter = new MessageListAdapter(this,0);
		}else{
			adapter = new MessageListAdapter(this,1);
		}
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		adapter.setListener(new AdapterListener());
		// Both pull actions are turned off above; onDataLoaded is the only place that turns
		// load-more back on.
		listView.setXListViewListener(new ListLoadListener(this));
	}

	/**
	 * Parses each message time with the "yyyy-MM-dd HH:mm:ss" pattern and compares the second
	 * value against the first, giving newest-first order. For example, with f1 at 10:00 and f2 at
	 * 09:00, 09:00 compareTo 10:00 is negative, so f1 is placed first.
	 */
	class TimeComparator implements Comparator {
		private TimeComparator() {
		}

		@Override
		public int compare(Object object1, Object object2) {
			SystemMessage f1 = (SystemMessage) object1;
			SystemMessage f2 = (SystemMessage) object2;
			return compareByTime(f1, f2);
		}

		public int compareByTime(SystemMessage f1, SystemMessage f2) {
			long time1 = DateUtils.toMillis(DateUtils.parse(f1.getTime(),
					"yyyy-MM-dd HH:mm:ss"));
			Long long1 = Long
					.valueOf(DateUtils.toMillis(DateUtils.parse(f2.getTime(),
							"yyyy-MM-dd HH:mm:ss")));
			return long1.compareTo(time1);
		}
	}
	class AdapterListener implements MessageActionListener{

		@Override
		public void onIconClick(SystemMessage message) {
			// Group rows go through item-click routing, which opens the group chat. Every other
			// row opens the sender's profile.
			if(message.getType().equals("chat_group")) {
				onItemClick(message);
				return;
			}
			openFriendInfo(message);
		}

		@Override
		public void onItemLongClick(SystemMessage msg) {
			showDeleteDialog(msg);			
		}

		@Override
		public void onItemClick(SystemMessage msg) {
			// Routing order: chat types open the chat in any category, then "msg_all" opens a
			// nested category screen, then rows with relation id 0 are ignored, then the category
			// picks the screen. Other categories, such as pushPoints, do nothing.
			final String msgType = msg.getType();
			if("chat".equals(msgType)
					||"chat_group".equals(msgType)){
				openChat(msg);
				return;
			}
			if("msg_all".equals(category)){
				openCategory(msg);
				return;
			}else if(msg.getRelationId()==0){
				Logger.debug(tag, "RelationId is 0...");
				return;
			}
			if("msg_post".equals(category)){
				openSharing(msg);
			}else if("msg_validate".equals(category)){
				openFriendInfo(msg);
			}else if("pushTeamInvitation".equals(category)){
				openTeam(msg);
			}
		}
	}

	/**
	 * 打开运动分享
	 * @param msg
	 */
	private void openSharing(SystemMessage msg) {
		// Only the post id is filled in: a PostInfo wrapping a Post that carries just the relation
		// id.
		Intent intent = new Intent(this,SharingDetailActivity.class);
		 PostInfo sharing = new PostInfo();
		 Post item = new Post();
		 item.setPostId(msg.getRelationId());
		 sharing.setPost(item);
		 intent.putExtra(SharingDetailActivity.EXTRA_SHARING_INFO,sharing);
		 startActivity(intent);
	}
	
	/**
	 * 打开好友信息
	 * @param msg
	 */
	private void openFriendInfo(SystemMessage msg) {
		UserInfo sharing = new UserInfo();
		// The message's user id is used for both id and userId, and show_chat_btn is passed as
		// false.
		sharing.setId(msg.getUserId());
		sharing.setUserId(msg.getUserId());
		sharing.setNickName(msg.getNickName());
		sharing.setIcon(msg.getIcon());
		Intent intent = new Intent(this,FriendInfoActivity.class);
		intent.putExtra("user", sharing);
		intent.putExtra("show_chat_btn",false);
		 startActivity(intent);
	}
	
	/**
	 * 打开车队
	 * @param msg
	 */
	private void openTeam(SystemMessage msg) {
		Intent intent = new Intent(this,TeamDetailActivity.class);
		TeamInfo teamInfo = new TeamInfo();
		teamInfo.setId(msg.getRelationId());
		intent.putExtra("param_team_info", teamInfo);
		startActivity(intent);
	}
	
	/**
	 * 点击列表中的其中一类 
	 * @param msg
	 */
	private void openCategory(SystemMessage msg){
		// Opens another instance of this activity filtered to the tapped row's category, launched
		// with FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent(this,MessageListActivity.class);
		intent.putExtra("MessageListActivity.msg.category",msg.getCategory());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	/**
	 * 打开聊天详情
	 * @param msg
	 */
	private void openChat(SystemMessage msg) {
		Intent intent = new Intent(this,ChatActivity.class);
		final String msgType = msg.getType();
		// chatType 1 carries the user extras. chatType 2 passes the hx username as groupId, which
		// toSystemMessage set from conversation.getUserName(). Other types start ChatActivity
		// without a chatType extra.
		if("chat".equals(msgType)){
			intent.putExtra("chatType", 1);
			intent.putExtra("app_user_id", msg.getUserId());
			intent.putExtra("user_nick", msg.getNickName());
			intent.putExtra("user_icon", msg.getIcon());
			intent.putExtra("hx_user_id", msg.getHxUsername());
		}else if("chat_group".equals(msgType)){
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", msg.getHxUsername());
		}
		startActivity(intent);
	}
	

	private void showDeleteDialog(final SystemMessage msg) {
		// DeleteClickListener receives the activity and message and handles which item was chosen.
		final String[] items = { "删除此消息", "取消" };
		new AlertDialog.Builder(this).setItems(items,
				new DeleteClickListener(this, msg)).show();
	}

	
	/**删除消息**/
	private void deleteMessage(SystemMessage msg) {
		// The loading indicator appears before DeleteMessageTask runs on a new thread, off the
		// main thread.
		showLoading("正在删除...");
		Thread thread = new Thread(new DeleteMessageTask(this, msg));
		thread.start();
	}

	/**
	 * 根据消息对象删除相应的消息记录
	 * @param msg
	 * @return
	 */
	private boolean removeMessage(SystemMessage msg) {
		boolean result=false;
		final String msgType = msg.getType();
		// Chat rows clear the IM conversation keyed by hx username. System rows delete the whole
		// category in "msg_all", or one message by id elsewhere. The result stays false when
		// SystemMessageManager is null.
		if(msgType=="chat_group" ||msgType=="chat"){
			result = EMChatManager.getInstance().clearConversation(
					msg.getHxUsername());
		}else{
			if(SystemMessageManager.getInstance()!=null){
				if(category.equals("msg_all")){
					result = SystemMessageManager.getInstance().deleteByCategory(
							msg.getCategory());
				}else{
					result = SystemMessageManager.getInstance().deleteMessageById(
							msg.getSysMsgId());
				}
			}
		}
		return result;
	}
	
	/**
	 * 同步消息
	 */
	private void syncMessages() {
		Thread thread = new Thread(new SyncMessagesTask(this));
		thread.start();
	}
	
	/**
	 * 加载消息数据
	 */
	private void loadMessages() {
		// Every call starts a new thread, so several loads can overlap; showMessages is
		// synchronized.
		Thread thread = new Thread(new MessageListLoader(this));
		thread.start();
	}
	
	/**
	 * 数据加载完成后更新列表状态
	 */
	private void onDataLoaded(int size) {
		listView.stopRefresh();
		listView.stopLoadMore();
		if(category.equals("msg_all")==false){
			//非首页下一页下刷新处理
			if(size<pageSize){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
	}
	
	/**
	 * 加载消息数据
	 */
	private ArrayList<SystemMessage> collectMessages() {
		ArrayList<SystemMessage> all = new ArrayList<SystemMessage>();
		// Conversations are added only for "msg_all". System messages are then queried for the
		// current category at cursor and pageSize, and the merged list is sorted newest first.
		if ("msg_all".equals(category)) {
			ArrayList<SystemMessage> conversations = loadConversations();
			if (conversations != null)
				all.addAll(conversations);
		}
		if(SystemMessageManager.getInstance()!=null){
			List<SystemMessage> system = SystemMessageManager.getInstance()
					.queryMessages(category, cursor, pageSize);
			if (system != null)
				all.addAll(system);
		}
		if (all != null)
			Collections.sort(all, new TimeComparator());
		return all;
	}

	private synchronized void showMessages(ArrayList<SystemMessage> all,boolean isLoadMore) {
		// Swaps the loading text for the no-messages text once a load finishes, even when all is
		// null.
		emptyView.setMessage("没有消息");
		if(all==null){
			return; 
		}
		// The isLoadMore flag is passed unchanged to the adapter.
		adapter.replaceMessages(all,isLoadMore);
	}
	

	private ArrayList<SystemMessage> loadConversations() {
		// Local IM data is loaded before the conversation table is read.
		ImManager2.getInstance().loadLocalData();
		ArrayList<SystemMessage> all = null;
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		// Returns null rather than an empty list when there are no conversations; collectMessages
		// checks for null.
		if (conversations==null||conversations.isEmpty()) {
			return null;
		}
		all = new ArrayList<SystemMessage>();
		try {
			// Iterates while holding the table's lock. Empty conversations and chat rooms are
			// skipped, and rows that toSystemMessage maps to null are dropped. An exception is
			// swallowed and the rows gathered so far are returned.
			synchronized (conversations) {
				for (EMConversation item : conversations.values()) {
					if (item.getAllMessages().size() != 0) {
						if (item.getType() == EMConversationType.ChatRoom) {
							continue;
						}
						SystemMessage sysMsg = toSystemMessage(item);
						if(sysMsg!=null){
							all.add(sysMsg);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return all;
	}

	/**
	 * Builds a row from the conversation's last message. It holds the digest, a time in
	 * TimeComparator's pattern, the hx username and message id, sent status -1 on failure, and an
	 * unread flag set when the conversation has unread messages or the last message is unread.
	 */
	private SystemMessage toSystemMessage(EMConversation conversation) {
		SystemMessage sysMsg = new SystemMessage();
		EMMessage lastMessage = conversation.getLastMessage();
		// 存入最后一条
		sysMsg.setContent(ChatMessageUtil.getMessageDigest(lastMessage, this)); // 设置内容
		sysMsg.setTime(DateUtils.format(new Date(lastMessage.getMsgTime()),
				"yyyy-MM-dd HH:mm:ss"));// 设置最后一条消息的时间
		sysMsg.setHxUsername(conversation.getUserName());
		sysMsg.setHxMsgId(lastMessage.getMsgId());
		if(lastMessage.status == EMMessage.Status.FAIL){
			sysMsg.setSentStatus(-1);
		}
		if (conversation.getUnreadMsgCount() == 0 && lastMessage.isUnread() == false) {
			sysMsg.setUnread(false);
		}else{
			sysMsg.setUnread(true);
		}
		// For one-to-one chats, user data comes from the conversation's ext field or else from
		// ImManager2's user ext, parsed as a JSON RobotUser. An empty value or a parse failure
		// falls back to buildRobotUser, and having no user returns null so the row is omitted.
		if (lastMessage.getChatType() == ChatType.Chat) {//单聊消息
			sysMsg.setType("chat");
			sysMsg.setCategory("chat");
			String extField = conversation.getExtField();
			Logger.debug(tag, "conversation extField "+extField);
			if(TextUtils.isEmpty(extField)){
				extField = ImManager2.getInstance().getUserExt(lastMessage);
			}
			Logger.debug(tag, "extField:"+extField);
			RobotUser user = null;
			if (TextUtils.isEmpty(extField)==false) {
				try {
					user = JSON.parseObject(extField,RobotUser.class);
				} catch (Exception e) {	
					user = buildRobotUser(lastMessage);
				}
			}else{
				user = buildRobotUser(lastMessage);
			}
			if(user!=null){
				sysMsg.setUserId(user.getId());
				sysMsg.setIcon(user.getIcon());
				sysMsg.setNickName(user.getNick());
				sysMsg.setTitle(user.getNick());
			}else{
				return null;
			}
		} else if (lastMessage.getChatType() == ChatType.GroupChat) {//群信息
			// Group rows need a locally known group; an unknown group returns null. The icon comes
			// from the ext field, or else from ChatGroupIconCache. Other chat types return the row
			// with no type or category set.
			EMGroup jsonObject =  EMGroupManager.getInstance().getGroup(conversation.getUserName());
			if(jsonObject==null){
				return null;
			}
			sysMsg.setType("chat_group");
			sysMsg.setCategory("chat_group");
			String extField = conversation.getExtField();
			if(TextUtils.isEmpty(extField)){
				extField = ChatGroupIconCache.getInstance().getString(conversation.getUserName());
			}
			if(jsonObject!=null){
				sysMsg.setTitle(jsonObject.getGroupName());
				sysMsg.setNickName(jsonObject.getGroupName());
				sysMsg.setIcon(extField);
			}
		}
		return sysMsg;
	}
	/**
	 * 根据收到的消息创建 RobotUser
	 */
	private RobotUser buildRobotUser(EMMessage msg) {
		RobotUser user = null;
		// Only received messages with a nonzero app user id produce a user. Sent messages or an id
		// of 0 give null, which makes toSystemMessage drop the row.
		if(msg!=null&&msg.direct==Direct.RECEIVE){
			int type =  ImManager2.getInstance().getAppUserId(msg);
			if(type!=0){
				String icon = ImManager2.getInstance().getUserIcon(msg);
				String nick = ImManager2.getInstance().getNickname(msg);
				user = new RobotUser(msg.getUserName(),nick,icon,type);
			}
		}
		return user;
	}


	/**
	 * Starts with the general message label; each known category replaces it with its own string.
	 */
	private String getTitleText() {
		String text = getString(R.string.message_label);
		if ("msg_post".equals(category)) {
			text = getString(R.string.message_post_label);
		} else if ("msg_validate".equals(category)) {
			text = getString(R.string.message_validation_label);
		} else if ("pushTeamInvitation".equals(category)) {
			text = getString(R.string.message_team_label);
		} else if ("pushPoints".equals(category)) {
			text = getString(R.string.message_points_label);
		}
		return text;
	}
	

	public void showToast(String msg) {
		// Runs MessageListNotifier on the UI thread, so this can be called from background
		// threads.
		runOnUiThread(new MessageListNotifier(this, msg));
	}
	
	/**
	 * Any TeamInfoHolder2 received here closes the screen, whatever its content.
	 */
	public void onEventMainThread(TeamInfoHolder2 msg) {
		finish();
	}
}
