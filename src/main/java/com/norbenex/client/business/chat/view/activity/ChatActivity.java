/*
 * Chat screen for one conversation: a message list, an input bar, swipe-to-refresh and an
 * unread-count button. A ChatPresenter created in onCreate reads the target user and a load type
 * from the launching intent. The activity calls the presenter to load, delete and mark messages,
 * and the presenter calls back through ChatViewCallback to refresh the list, set the title, show
 * prompts and report incoming messages. Separate listener classes reach private state through the
 * static accessors. initViews must run before the presenter is set up and before initMessageList,
 * because both use the views it finds.
 */
package com.norbenex.client.business.chat.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.chat.view.customer.ChatEditView;
import com.norbenex.client.business.chat.view.customer.ChatRecordingView;
import com.norbenex.client.customview.TopTipView;
import com.norbenex.client.keyborad.SmileyParser;

import unnamed.Analytics;
import unnamed.ChatAudioState;
import unnamed.ChatIntentHelper;
import unnamed.ChatListTouchListener;
import unnamed.ChatMessageAdapter;
import unnamed.ChatOtherMessageCallback;
import unnamed.ChatPresenter;
import unnamed.ChatRecordingCallback;
import unnamed.ChatRefreshListener;
import unnamed.ChatSendMessageCallback;
import unnamed.ChatSystemCallback;
import unnamed.ChatUserHelper;
import unnamed.ChatViewCallback;
import unnamed.GroupRefreshRunnable;
import unnamed.MessageContentUtils;
import unnamed.ToastRunnable;
import unnamed.UnreadButtonAnimationListener;
import unnamed.UriUtil;

/** 
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
        ChatViewCallback {
    private static final String TAG = ChatActivity.class
            .getSimpleName();
    private LinearLayout titleBack;
    private TextView nameText;
    private TopTipView topTipView;
    private ChatEditView editView;
    private ListView messageList;
    private Button unreadButton;
    /**
     * Captured by loadUnreadCount when the screen opens; onScroll and scrollToUnread use it to
     * locate the first unread row.
     */
    private int unreadCount = 0;
    private InputMethodManager inputMethodManager;
    private ChatMessageAdapter adapter;
    private SmileyParser smileyParser;
    private SwipeRefreshLayout swipeLayout;
    private ChatPresenter chatManager;
    private PowerManager.WakeLock wakeLock;
    private ChatRecordingView recordingView;
    public String userId;
    /** 正在播放的语音消息Id */
    public String playMsgId;
    /**
     * True only between onResume and onPause; showTip updates the unread button only while it is
     * true.
     */
    private boolean resumed = false;

    // Accessors used by the listener classes
    public static ChatMessageAdapter getAdapter(ChatActivity activity) {
        return activity.adapter;
    }

    public static ChatPresenter getChatManager(ChatActivity activity) {
        return activity.chatManager;
    }

    public static SwipeRefreshLayout getSwipeLayout(ChatActivity activity) {
        return activity.swipeLayout;
    }

    public static void hideSoftInputOf(ChatActivity activity) {
        activity.hideSoftInput();
    }

    public static ChatEditView getEditView(ChatActivity activity) {
        return activity.editView;
    }

    public static Button getUnreadButton(ChatActivity activity) {
        return activity.unreadButton;
    }

    public static TopTipView getTopTipView(ChatActivity activity) {
        return activity.topTipView;
    }

    public static PowerManager.WakeLock getWakeLock(ChatActivity activity) {
        return activity.wakeLock;
    }

    public static ChatRecordingView getRecordingView(ChatActivity activity) {
        return activity.recordingView;
    }

    public static ListView getMessageList(ChatActivity activity) {
        return activity.messageList;
    }

    /**
     * Hides the unread button when scrolling brings the first unread message to the top of the
     * list.
     */
    class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // The test needs an exact match: with 30 rows and 5 unread, the button hides only when
            // row 25 is the first visible row.
            if (ChatActivity.getAdapter(ChatActivity.this).getCount()
                    - unreadCount == firstVisibleItem) {
                hideUnreadButton();
            }
        }
    }

    private void loadUnreadCount() {
        // Load type 3 skips both unread counting and read-marking.
        if (chatManager.getLoadType() == 3) {
            return;
        }
        // The count is read before the conversation is marked read, so the button reflects the
        // unread messages from before the screen opened.
        unreadCount = chatManager.getConversation()
                .getUnreadMsgCount();
        showUnreadCount(unreadCount);
        chatManager.markAllMessagesAsRead();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // subsequent click item will call onNewIntent method
        String reciverHxId = intent.getStringExtra("hx_user_id");
        // A different target user, or no presenter yet, restarts the activity with the new intent;
        // for the same user the current screen stays open.
        if (chatManager == null || !reciverHxId.equals(chatManager.getToChatUsername())) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Records a screen-view event with the analytics helper.
        Analytics.onEvent(this, "View_WD82");

        initViews();

        // init reads the target user and load type from the intent; every presenter getter used
        // below depends on it having run.
        chatManager = new ChatPresenter(this);
        chatManager.init(getIntent());
        editView.setToChatUsername(chatManager.getToChatUsername());
        if (chatManager.getLoadType() == 2) {
            // 群聊：从服务器刷新群组信息，群已解散时关闭
            new Thread(new GroupRefreshRunnable(this)).start();
        }

        // Unread counting runs before initMessageList, so the count is taken before the message
        // list loads.
        loadUnreadCount();
        initMessageList();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.secondary_page_title_back) {
            onBackPressed();

        } else if (i == R.id.unread_msg_count_layout) {
            scrollToUnread();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        chatManager.onPause();

        // The wake lock is released only if held, because releasing a reference-counted lock that
        // is not held throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Stops the shared voice player if a voice message is still playing when the screen loses
        // focus.
        if (ChatAudioState.isPlaying &&
                ChatAudioState.currentPlayer != null) {
            ChatAudioState.currentPlayer.stop();
        }

        // Stops any voice recording in progress.
        editView.cancelRecording();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        chatManager.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatManager.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // The first back press closes the extended input panels; only a later press leaves the
        // screen.
        if (editView.isMoreVisible()) {
            editView.hideExtendPanels();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 with result 2 deletes the message at the returned list position.
        if (requestCode == 3) {
            switch (resultCode) {
                case 2: // delete
                    EMMessage deleteMsg = adapter
                            .getMessage(data.getIntExtra(
                                    "position", -1));
                    chatManager.deleteMessage(deleteMsg.getMsgId());

                    // The list then refreshes and selects the row before the deleted one, so
                    // position 10 selects 9; without a position extra it uses the adapter count.
                    chatManager.refreshAndSelect((data.getIntExtra("position",
                            adapter.getCount()) - 1));
                    break;

                default:
                    break;
            }
        }
        // All the remaining request codes are handled only when the result is RESULT_OK.
        if (resultCode == RESULT_OK) {

            // Camera result: the photo goes to the presenter's camera file, and it is passed on
            // only if that file exists.
            if (requestCode == 18) {
                if (chatManager.getCameraFile() != null &&
                        chatManager.getCameraFile().exists()) {
                    editView.notifyTyping(chatManager.getCameraFile().getAbsolutePath());
                }

            } else if (requestCode == 19) {
                // Gallery result: the chosen image arrives as a URI in the data intent.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageFromUri(selectedImage);
                    }
                }

            } else if (requestCode == 4) { // location
                // Location result: latitude, longitude and address come back as extras; without an
                // address nothing is sent and a toast is shown.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (!TextUtils.isEmpty(locationAddress)) {
                    editView.sendLocation(latitude, longitude,
                            locationAddress);
                } else {
                    Toast.makeText(this,
                            getResources()
                                    .getString(
                                            R.string.unable_to_get_loaction),
                            Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 5
                    || requestCode == 6
                    || requestCode == 7
                    || requestCode == 8
                    || requestCode == 14
                    || requestCode == 10) {
                // These request codes all remove the message identified by the returned position
                // and message id.
                removeMessage(data.getIntExtra("position", 0), data.getStringExtra("msg_id"));

            } else {
                // Any other OK result refreshes the conversation and reports RESULT_OK to the
                // caller, but only if the conversation has messages.
                if (chatManager.getConversation().getAllMessages()
                        .size() > 0) {
                    chatManager.notifyConversationUpdated();

                    setResult(RESULT_OK);
                }
            }
        }
    }

    private void initViews() {
        smileyParser = new SmileyParser(this);
        nameText = (TextView) findViewById(R.id.name);
        topTipView = (TopTipView) findViewById(R.id.top_tip_view);
        editView = (ChatEditView) findViewById(R.id.edit_view);
        recordingView = (ChatRecordingView) findViewById(R.id.recording_view);
        unreadButton = (Button) findViewById(R.id.unread_msg_count_layout);
        unreadButton.setOnClickListener(this);
        titleBack = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleBack.setOnClickListener(this);
        messageList = (ListView) findViewById(R.id.list);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        // The refresh spinner cycles through these four colours.
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(new ChatRefreshListener(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A screen-dim wake lock is created here; the listener classes reach it through
        // getWakeLock, and onPause releases it.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        // The callback fields are assigned by their initializers before onCreate runs, so they are
        // non-null here.
        editView.setOnSendMessageCallback(sendCallback);
        editView.setRecordingViewCallback(recordingCallback);
        editView.setSystemCallback(systemCallback);
        editView.setOnGetOtherMessageCallback(otherMessageCallback);
    }

    /**
     * Each callback class gets this activity and reaches its private state through the static
     * accessors.
     */
    private ChatEditView.SystemCallback systemCallback = new ChatSystemCallback(this);

    private ChatEditView.RecordingViewCallback recordingCallback = new ChatRecordingCallback(this);

    private ChatEditView.SendMessageCallback sendCallback = new ChatSendMessageCallback(this);

    @Override
    public ListView getMessageListView() {
        return messageList;
    }

    @Override
    public void refreshMessageList() {
        // Can be called from any thread; the adapter update is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setChatTitle(String newTitle) {
        nameText.setText(newTitle);
    }

    @Override
    public void onMessageReceived(EMMessage message) {
        // The tip reads "name:content", and smiley codes are then replaced by the parser.
        CharSequence text = ChatUserHelper.getInstance().getDisplayName(message)
                + ":"
                + MessageContentUtils.getContentText(
                message, LeqiApplication.appContext);

        text = smileyParser.replace(text);
        showTip(text);
    }

    @Override
    public void showToast(String s) {
        runOnUiThread(new ToastRunnable(this, s));
    }

    private void showTip(final CharSequence text) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The unread button changes only when the tip view accepts the text and the screen
                // is resumed.
                if (topTipView.showTip(text) && resumed) {
                    // This local shadows the field, which keeps the count taken by
                    // loadUnreadCount; when the conversation reports 0, the button shows 1 and the
                    // conversation is marked read.
                    int unreadCount = ChatActivity.getChatManager(ChatActivity.this).getConversation()
                            .getUnreadMsgCount();
                    if (unreadCount == 0) {
                        unreadCount = 1;
                        ChatActivity.getChatManager(ChatActivity.this).markAllMessagesAsRead();
                    }
                    showUnreadCount(unreadCount);
                }
            }
        });
    }

    private void initMessageList() {
        // The adapter is built from the presenter's target user and load type, so the presenter
        // must be initialised first.
        adapter = new ChatMessageAdapter(this, chatManager.getToChatUsername(), chatManager.getLoadType());
        adapter.setPromptMessages(
                chatManager.getPromptMessages());
        messageList.setAdapter(adapter);
        messageList.setOnScrollListener(new ScrollListener());
        // Messages load after the adapter is attached to the list.
        chatManager.loadMessages();

        messageList.setOnTouchListener(new ChatListTouchListener(this));
    }

    private void scrollToUnread() {
        int count = adapter.getCount();
        // With 30 rows and 5 unread, the list jumps to row 25; when more are unread than loaded,
        // it jumps to the top.
        int pos = count - unreadCount;
        if (count >= unreadCount) {
            if (pos < 0) {
                pos = 0;
            }
            messageList.setSelection(pos);
        } else {
            messageList.setSelection(0);
        }
        hideUnreadButton();
    }

    private void showUnreadCount(int count) {
        // The button appears only when the count is above the presenter's threshold; this method
        // never hides it.
        if (count > chatManager.getUnreadTipThreshold()) {
            String tip = String.format(getString(R.string.unread_message_count_tip), count);
            unreadButton.setText(tip);
            unreadButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideUnreadButton() {
        if (unreadButton.getVisibility() == View.VISIBLE) {
            // The slide-out animation lasts 800 ms, and UnreadButtonAnimationListener receives its
            // events.
            Animation animIn = AnimationUtils.loadAnimation(ChatActivity.this,
                    R.anim.push_right_out);
            animIn.setDuration(800);
            animIn.setAnimationListener(new UnreadButtonAnimationListener(this));

            // Any running animation is cleared first, so repeated calls restart it.
            unreadButton.clearAnimation();
            unreadButton.startAnimation(animIn);
        }
    }

    public void openCamera() {
        // The camera opens only when the presenter allows it; its result returns under request
        // code 18.
        if (chatManager.canTakePhoto()) {
            ChatIntentHelper.startCamera(ChatActivity.this, chatManager.getCameraFile(), 18);
        }
    }

    public void openGallery() {
        ChatIntentHelper.startGallery(ChatActivity.this, 19);

    }

    public void openLocation() {
        ChatIntentHelper.startMap(ChatActivity.this, 4);
    }

    @Override
    public void showPromptMessages(EMMessage[] message) {
        adapter.setPromptMessages(message);
    }

    private void hideSoftInput() {
        // The keyboard is hidden only when the window is not already set to hidden and some view
        // holds focus, since the window token comes from that view.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    private void removeMessage(int position, String msgId) {
        chatManager.removeMessage(position, msgId);
    }

    private void sendImageFromUri(Uri selectedImage) {
        String path = UriUtil.getPath(ChatActivity.this,
                selectedImage);
        String ss = getResources().getString(
                R.string.cant_find_pictures);
        // A path equal to the string "null" counts as a failure too, and a centred toast is shown.
        if (path != null && !path.equals("null")) {
            editView.notifyTyping(path);

        } else {
            Toast tast = Toast.makeText(this, ss, Toast.LENGTH_SHORT);
            tast.setGravity(Gravity.CENTER, 0, 0);
            tast.show();
        }
    }

    private ChatEditView.OtherMessageCallback otherMessageCallback = new ChatOtherMessageCallback(this);
}
