/*
 * Shows one category of messages as a list backed by MessageListAdapter; the category comes from
 * an intent extra and defaults to "msg_all". Each load runs collectMessages on a background thread
 * and hands the sorted result to the UI thread. In "msg_all" that result holds one summary row per
 * chat conversation plus system messages from SystemMessageManager. Listeners are attached in
 * onResume and removed in onPause, so incoming chat and system messages update the list only while
 * the screen is visible. Taps, icon taps and long presses on rows are routed by message type and
 * screen category to chat, profile, post, help, club, dialog or delete actions.
 */
package com.norbenex.client.business.chat.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.business.im.model.EMNotifierEvent;
import com.norbenex.client.business.im.model.RobotUser;
import com.norbenex.client.business.settings.help.HelpDetailActivity;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.TopTipView;
import com.norbenex.client.customview.listview.XListView;
import com.norbenex.client.metadata.SystemMessage;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.ChatHelper;
import unnamed.ClubNavigator;
import unnamed.DateUtils;
import unnamed.ChatGroupIconCache;
import unnamed.Logger;
import unnamed.MessageContentUtils;
import unnamed.MessageListAdapter;
import unnamed.SystemMessageManager;
import unnamed.UrlUtils;
import unnamed.UserManager;

public class MessageListActivity extends BaseActivity implements ChatHelper.EventListener, View.OnClickListener,
                                                                 SystemMessageManager.SystemMessageListener {

    /**
     * Log tag used by Logger calls in this activity.
     */
    private final String tag = MessageListActivity.class.getSimpleName();

    private LinearLayout titleBack;
    private TextView titleText;
    private XListView listView;
    private MessageListAdapter adapter;
    private TopTipView topTipView;

    /**
     * Category key shown by this screen. After onCreate it is never empty, and most branches in
     * the class test it against "msg_all" or a specific category.
     */
    private String category;
    /**
     * Page size passed with offset to SystemMessageManager.queryMessages. onLoadDone compares each
     * load's row count against it to decide whether load-more stays enabled.
     */
    private int pageSize = 20;
    /**
     * Paging offset for queryMessages. It is reset to 0 in onResume and grows by 1 per load-more,
     * so it counts load-more requests rather than rows.
     */
    private long offset = 0;
    /**
     * Logged-in user, used to avoid showing yourself as the peer of a one-to-one conversation.
     */
    private UserInfo currentUser;
    /**
     * Created in code rather than in the layout. It shows the loading text until the first load
     * replaces it.
     */
    private EmptyView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        trackPageView();
        category = getIntent().getStringExtra("MessageListActivity.msg.category");
        if (TextUtils.isEmpty(category)) {
            category = "msg_all";
        }
        // Without a logged-in user the activity finishes before views are built, so every later
        // use of currentUser assumes it is set.
        if (UserManager.getInstance() == null || UserManager.getInstance().getCurrentUser() == null) {
            finish();
            return;
        }
        currentUser = UserManager.getInstance().getCurrentUser();
        initViews();
    }

    /**
     * Sends an analytics event only when the category maps to a non-empty page id.
     */
    private void trackPageView() {
        String pageId = getPageId();
        if (!TextUtils.isEmpty(pageId)) {
            Analytics.onEvent(this, pageId);
        }
    }

    /**
     * Returns an empty string for any category without a page id, which suppresses the event in
     * trackPageView.
     */
    private String getPageId() {
        if (category == "msg_all") {
            return "View_WD81";
        } else if (category == "msg_system") {
            return "View_WD85";
        } else if (category == "msg_validate") {
            return "View_WD83";
        } else if (category == "msg_club") {
            return "View_WD84";
        } else {
            return "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!"msg_all".equals(category)) {
            refreshData();
        }
        offset = 0;
        loadMessagesAsync();
        registerListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerListeners in onResume so no events reach a paused screen.
        unregisterListeners();
    }

    @Override
    public void onClick(View view) {
        // Only the title back button is handled here; list rows go through MessageItemListener.
        switch (view.getId()) {
        case R.id.secondary_page_title_back:
            onBackPressed();
            break;
        default:
            break;
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getData() != null) {
            // Unchecked cast: the event data is assumed to be a list of EMMessage.
            List<EMMessage> emsgs = (List<EMMessage>) event.getData();
            if (emsgs != null && !emsgs.isEmpty()) {
                ChatHelper.getInstance().getNotifier().viberateAndPlayTone(emsgs.get(emsgs.size() - 1));
                loadMessagesAsync();
            }
        }
    }

    @Override
    public void onEvent(SystemMessage message) {
        if (!"msg_all".equals(category) && !message.getCategory().equals(category)) {
            showTip(message.getNickName() + ":" + message.getContent());
        } else {
            if (!"msg_all".equals(category)) {
                if (SystemMessageManager.getInstance() != null) {
                    SystemMessageManager.getInstance().markMessageRead(message);
                }
                adapter.prependMessage(message);
            } else {
                loadMessagesAsync();
            }
        }
    }

    private void registerListeners() {
        // Chat events matter only in "msg_all", the one view that lists conversations. System
        // message events are wanted in every category.
        if ("msg_all".equals(category) && ChatHelper.getInstance() != null) {
            ChatHelper.getInstance().registerEventListener(this);
        }
        if (SystemMessageManager.getInstance() != null) {
            SystemMessageManager.getInstance().addListener(this);
        }
    }

    private void unregisterListeners() {
        if ("msg_all".equals(category) && ChatHelper.getInstance() != null) {
            ChatHelper.getInstance().unregisterEventListener(this);
        }
        if (SystemMessageManager.getInstance() != null) {
            SystemMessageManager.getInstance().removeListener(this);
        }
    }

    /**
     * Builds the title, the list and the empty view, then sets paging callbacks. Load-more starts
     * disabled, and onLoadDone may enable it after the first load.
     */
    private void initViews() {
        titleBack = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleBack.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText(resolveTitle());

        listView = (XListView) findViewById(R.id.message_list_view);
        topTipView = (TopTipView) findViewById(R.id.top_tip_view);
        emptyView = new EmptyView(this);
        emptyView.setType(EmptyView.EmptyType.OTHER);
        emptyView.setMessage(getResources().getString(R.string.shring_loading));
        // The empty view is added to the list's parent so that setEmptyView can toggle a view that
        // is really in the layout.
        ViewGroup group = (ViewGroup) listView.getParent();
        group.addView(emptyView);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // The adapter gets mode 0 for the combined overview and mode 1 for a single category.
        if ("msg_all".equals(category)) {
            adapter = new MessageListAdapter(this, 0);
        } else {
            adapter = new MessageListAdapter(this, 1);
        }
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        adapter.setListener(new MessageItemListener());
        // Pull-to-refresh is disabled, so onRefresh is intentionally empty. Load-more advances
        // offset and reloads.
        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                offset += 1;
                loadMessagesAsync();
            }
        });
    }

    /**
     * Used for "pushActivityNotice" rows. The dialog shows the message's title and content and
     * closes through its close button or by being cancelled.
     */
    private void showNotifyDialog(SystemMessage message) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_with_exercise_notify);
        TextView title = (TextView) dialog.findViewById(R.id.title_id);
        TextView content = (TextView) dialog.findViewById(R.id.content_id);
        dialog.setCancelable(true);

        title.setText(message.getTitle());
        content.setText(message.getContent());

        View closeBtn = dialog.findViewById(R.id.close_btn_id);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Acts only on "pushSystemMessage" messages; other types are ignored. The message URL goes
     * through UrlUtils.buildUrl before being passed to the help page.
     */
    private void openHelpDetail(SystemMessage message) {
        if ("pushSystemMessage".equals(message.getType())) {
            Intent intent = new Intent(this, HelpDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intent_data", UrlUtils.buildUrl(message.getUrl()));
            intent.putExtra("intent_title", getString(R.string.title_activity_home));
            startActivity(intent);
        }
    }

    /**
     * Only "pushClubInvitation" messages open a club; relationId is passed as the club id.
     */
    private void openClubInvitation(SystemMessage message) {
        String type = message.getType();
        if ("pushClubInvitation".equals(type)) {
            ClubNavigator.openClub(this, message.getRelationId(), 1);
        }
    }

    /**
     * A relationId of 0 means there is no post to open, so it is only logged. Otherwise the detail
     * screen receives a PostInfo whose Post carries nothing but the id.
     */
    private void openPostDetail(SystemMessage message) {
        if (message.getRelationId() == 0) {
            Logger.info(tag, "Post id is 0...");
        } else {
            Intent intent = new Intent(this, SharingDetailActivity.class);
            PostInfo info = new PostInfo();
            Post post = new Post();
            post.setPostId(message.getRelationId());
            info.setPost(post);
            intent.putExtra(SharingDetailActivity.EXTRA_SHARING_INFO, info);
            startActivity(intent);
        }
    }

    /**
     * Builds a minimal UserInfo from the message, with both id fields set to the message's userId.
     * The chat button on the profile is hidden.
     */
    private void openFriendInfo(SystemMessage message) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(message.getUserId());
        userInfo.setUserId(message.getUserId());
        userInfo.setNickName(message.getNickName());
        userInfo.setIcon(message.getIcon());
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("user", userInfo);
        intent.putExtra("show_chat_btn", false);
        startActivity(intent);
    }

    /**
     * Opens a new instance of this activity for the row's category; this is how system rows in
     * "msg_all" drill down.
     */
    private void openMessageCategory(SystemMessage message) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("MessageListActivity.msg.category", message.getCategory());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * chatType 1 is for one-to-one chat and carries the peer's app id, nick, icon and chat
     * username. chatType 2 is for group chat and passes the chat username as the group id.
     */
    private void openChat(SystemMessage message) {
        Intent intent = new Intent(this, ChatActivity.class);
        String type = message.getType();
        if ("chat".equals(type)) {
            intent.putExtra("chatType", 1);
            intent.putExtra("app_user_id", message.getUserId());
            intent.putExtra("user_nick", message.getNickName());
            intent.putExtra("user_icon", message.getIcon());
            intent.putExtra("hx_user_id", message.getHxUsername());

        } else if ("chat_group".equals(type)) {
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", message.getHxUsername());
        }
        startActivity(intent);
    }

    /**
     * Only the item at index 1 deletes. Any choice dismisses the dialog.
     */
    private void showDeleteDialog(final SystemMessage message) {
        new AlertDialog.Builder(this).setItems(getResources().getStringArray(R.array.chat_msg_del_array),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            // 删除聊天记录
                            deleteMessageInBackground(message);
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows progress on the UI thread and runs the removal off it. Back on the UI thread it
     * dismisses progress and reloads only on success; a failure just closes the progress.
     */
    private void deleteMessageInBackground(final SystemMessage message) {
        showLoading(getString(R.string.chat_msg_deling_tip));
        new Thread(new Runnable() {

            @Override
            public void run() {
                final boolean suc = removeConversation(message);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (suc) {
                            loadMessagesAsync();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Chat rows delete the SDK conversation together with its messages. A system row in "msg_all"
     * stands for a whole category, so the whole category is deleted; elsewhere only that message
     * is deleted by sysMsgId. Returns false when SystemMessageManager is unavailable.
     */
    private boolean removeConversation(SystemMessage message) {
        String type = message.getType();
        boolean suc = false;
        if (type == "chat_group" || type == "chat") {
            suc = EMClient.getInstance().chatManager().deleteConversation(message.getHxUsername(), true);
        } else {
            if (SystemMessageManager.getInstance() != null) {
                if (category.equals("msg_all")) {
                    suc = SystemMessageManager.getInstance().deleteByCategory(message.getCategory());
                } else {
                    suc = SystemMessageManager.getInstance().deleteMessageById(message.getSysMsgId());
                }
            }
        }
        return suc;
    }

    /**
     * Marks the current category read off the UI thread; onResume calls it only outside "msg_all".
     */
    private void refreshData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (SystemMessageManager.getInstance() != null) {
                    SystemMessageManager.getInstance().markCategoryRead(category);
                }
            }
        }).start();
    }

    /**
     * Each call starts its own thread, and the result is applied on the UI thread. Overlapping
     * calls apply their results in whatever order their threads finish.
     */
    private void loadMessagesAsync() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final ArrayList<SystemMessage> messages = collectMessages();
                final int count = messages.size();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateMessageList(messages, false);
                        onLoadDone(count);
                    }
                });
            }
        }).start();
    }

    /**
     * Example with pageSize 20: a load returning 20 rows enables load-more, while 13 rows disables
     * it. In "msg_all" load-more keeps the disabled state set in initViews.
     */
    private void onLoadDone(int count) {
        listView.stopLoadMore();
        if (!category.equals("msg_all")) {
            if (count < pageSize) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
    }

    /**
     * In "msg_all", every conversation row is added on each load and is not paged. Only the system
     * messages are paged by offset and pageSize. The combined list is then ordered by
     * MessageTimeComparator.
     */
    private ArrayList<SystemMessage> collectMessages() {
        ArrayList<SystemMessage> list = new ArrayList<SystemMessage>();
        if ("msg_all".equals(category)) {
            ArrayList<SystemMessage> messages = loadConversationMessages();
            if (messages != null) {
                list.addAll(messages);
            }
        }

        if (SystemMessageManager.getInstance() != null) {
            List<SystemMessage> msgs = SystemMessageManager.getInstance().queryMessages(category, offset, pageSize);
            if (msgs != null) {
                list.addAll(msgs);
            }
        }
        if (list != null) {
            Collections.sort(list, new MessageTimeComparator());
        }
        return list;
    }

    /**
     * After the first load the empty text switches from loading to the no-messages tip.
     * loadMessagesAsync always passes refresh as false.
     */
    private synchronized void updateMessageList(ArrayList<SystemMessage> list, boolean refresh) {
        emptyView.setMessage(getString(R.string.chat_no_msg_tip));
        if (list != null) {
            adapter.replaceMessages(list, refresh);
        }
    }

    /**
     * Returns null when there are no conversations, which collectMessages accepts. Empty
     * conversations and chat rooms are skipped. An exception is printed and whatever rows were
     * built so far are still returned.
     */
    private ArrayList<SystemMessage> loadConversationMessages() {
        ChatHelper.getInstance().loadAllConversations();
        ArrayList<SystemMessage> list = null;
        try {
            Map<String, EMConversation> convs = ChatHelper.getInstance().getAllConversations();
            if (convs == null || convs.isEmpty()) {
                return list;
            }
            list = new ArrayList<SystemMessage>();
            // Holds the map's lock while iterating over its values.
            synchronized (convs) {
                for (EMConversation conv : convs.values()) {
                    if (conv.getAllMessages().size() != 0
                            && conv.getType() != EMConversation.EMConversationType.ChatRoom) {
                        SystemMessage message = buildMessageFromConversation(conv);
                        if (message != null) {
                            list.add(message);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Turns a conversation into one list row based on its last message. The row is unread if the
     * conversation has unread messages or the last message itself is unread. A failed send sets
     * sentStatus to -1. A null result drops the row.
     */
    private SystemMessage buildMessageFromConversation(EMConversation conv) {
        SystemMessage message = new SystemMessage();
        EMMessage msg = conv.getLastMessage();
        message.setContent(MessageContentUtils.getContentText(msg, this));
        // Written with the same pattern MessageTimeComparator parses, so chat and system rows sort
        // on one time scale.
        message.setTime(DateUtils.format(new Date(msg.getMsgTime()), "yyyy-MM-dd HH:mm:ss"));
        message.setHxUsername(conv.getUserName());
        message.setHxMsgId(msg.getMsgId());
        if (msg.status() == EMMessage.Status.FAIL) {
            message.setSentStatus(-1);
        }
        if (conv.getUnreadMsgCount() == 0 && !msg.isUnread()) {
            message.setUnread(false);
        } else {
            message.setUnread(true);
        }
        // The peer's identity comes from the conversation's extField JSON. If that is empty and
        // the last message was not received, it comes from ChatHelper's ext field for the message.
        // Unparsable or missing data falls back to buildRobotUser.
        if (msg.getChatType() == EMMessage.ChatType.Chat) {
            message.setType("chat");
            message.setCategory("chat");
            String extField = conv.getExtField();
            Logger.info(tag, "conversation extField " + extField);
            if (TextUtils.isEmpty(extField) && msg.direct() != EMMessage.Direct.RECEIVE) {
                extField = ChatHelper.getInstance().getUserExtField(msg);
            }
            Logger.info(tag, "extField:" + extField);
            RobotUser robotUser;
            if (!TextUtils.isEmpty(extField)) {
                try {
                    robotUser = JSON.parseObject(extField, RobotUser.class);
                } catch (Exception e) {
                    robotUser = buildRobotUser(msg);
                }
            } else {
                robotUser = buildRobotUser(msg);
            }

            // If the stored identity turns out to be the logged-in user, the peer is rebuilt from
            // the message instead.
            if (robotUser != null && robotUser.getId() == currentUser.getId()) {
                robotUser = buildRobotUser(msg);
            }

            if (robotUser != null) {
                message.setUserId(robotUser.getId());
                message.setIcon(robotUser.getIcon());
                message.setNickName(robotUser.getNick());
                message.setTitle(robotUser.getNick());
            } else {
                // A one-to-one conversation whose peer cannot be identified is dropped from the
                // list.
                message = null;
            }
        } else if (msg.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(conv.getUserName());
            // A group no longer known to the SDK has its local conversation and messages deleted,
            // and no row is shown.
            if (emGroup == null) {
                EMClient.getInstance().chatManager().deleteConversation(conv.getUserName(), true);
                return null;
            }
            message.setType("chat_group");
            message.setCategory("chat_group");
            String extField = conv.getExtField();
            // The group icon comes from the conversation's extField, falling back to
            // ChatGroupIconCache keyed by the group id.
            if (TextUtils.isEmpty(extField)) {
                extField = ChatGroupIconCache.getInstance().getString(conv.getUserName());
            }
            if (emGroup != null) {
                message.setTitle(emGroup.getGroupName());
                message.setNickName(emGroup.getGroupName());
                message.setIcon(extField);
            }
        }

        return message;
    }

    /**
     * Builds a peer only from a received message with a non-zero user id. Sent or null messages,
     * or an id of 0, give null.
     */
    private RobotUser buildRobotUser(EMMessage msg) {
        RobotUser robotUser = null;
        if (msg != null && msg.direct() == EMMessage.Direct.RECEIVE) {
            int id = ChatHelper.getInstance().getUserId(msg);
            if (id != 0) {
                String icon = ChatHelper.getInstance().getUserIcon(msg);
                String nick = ChatHelper.getInstance().getUserNick(msg);
                robotUser = new RobotUser(msg.getUserName(), nick, icon, id);
            }
        }
        return robotUser;
    }

    /**
     * Categories not listed here, including "msg_all", use the generic message label.
     */
    private String resolveTitle() {
        String title = getString(R.string.message_label);
        if ("msg_post".equals(category)) {
            title = getString(R.string.message_post_label);
        } else if ("msg_validate".equals(category)) {
            title = getString(R.string.message_validation_label);
        } else if ("pushPoints".equals(category)) {
            title = getString(R.string.message_points_label);
        }
        return title;
    }

    class MessageItemListener implements MessageListAdapter.MessageActionListener {

        /**
         * Group rows and "pushSystemMessage" rows treat an icon tap like a row tap. Other rows
         * open the sender's profile.
         */
        @Override
        public void onIconClick(SystemMessage message) {
            String msgType = message.getType();
            if (msgType.equals("chat_group") || msgType.equals("pushSystemMessage")) {
                onItemClick(message);
            } else {
                openFriendInfo(message);
            }
        }

        @Override
        public void onItemClick(SystemMessage message) {
            String type = message.getType();
            if ("chat".equals(type) || "chat_group".equals(type)) {
                openChat(message);
            } else if ("msg_all".equals(category)) {
                openMessageCategory(message);
            } else if ("msg_post".equals(category)) {
                openPostDetail(message);
            } else if ("msg_validate".equals(category)) {
                openFriendInfo(message);
            } else if ("msg_system".equals(category)) {
                openHelpDetail(message);
            } else if ("pushActivityNotice".equals(category)) {
                showNotifyDialog(message);
            } else if ("msg_club".equals(category)) {
                openClubInvitation(message);
            }
        }

        @Override
        public void onItemLongClick(SystemMessage message) {
            showDeleteDialog(message);
        }

    }

    /**
     * Raw Comparator; the casts assume the list holds only SystemMessage objects.
     */
    class MessageTimeComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return compareByTime((SystemMessage) object1, (SystemMessage) object2);
        }

        // Unread system messages go first in the overview, the rest newest first
        public int compareByTime(SystemMessage msg1, SystemMessage msg2) {
            int result;
            boolean first1 = "msg_all".equals(category) && "pushSystemMessage".equals(msg1.getCategory()) && msg1.isUnread();
            boolean first2 = "msg_all".equals(category) && "pushSystemMessage".equals(msg2.getCategory()) && msg2.isUnread();
            // Example in "msg_all": an unread "pushSystemMessage" row sorts before a newer chat
            // row.
            if (first1 != first2) {
                result = first1 ? -1 : 1;
            } else {
                long time1 = DateUtils.toMillis(DateUtils.parse(msg1.getTime(), "yyyy-MM-dd HH:mm:ss"));
                long time2 = DateUtils.toMillis(DateUtils.parse(msg2.getTime(), "yyyy-MM-dd HH:mm:ss"));
                // Comparing time2 with time1 gives descending order, so 10:05 sorts before 09:30.
                result = Long.valueOf(time2).compareTo(Long.valueOf(time1));
            }
            return result;
        }
    }

    /**
     * Posts to the UI thread so that it can be called from any thread.
     */
    private void showTip(final String text) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                topTipView.addTipMessage(text);
            }
        });
    }
}
