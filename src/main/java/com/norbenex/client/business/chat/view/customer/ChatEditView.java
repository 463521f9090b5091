/*
 * Builds the chat input bar. It inflates its layout, fills a three-page emoji pager and switches
 * between keyboard mode and hold-to-speak voice mode, and between the emoji panel and the
 * attachment-button panel, by toggling view visibility. Clicks arrive at onClick and are routed to
 * small private methods, while touches on the speak button go to RecordTouchListener, which drives
 * a VoiceRecorder. Results leave only through four optional callback interfaces set by the host.
 * Each callback is checked for null before use, so an unset callback drops that event.
 */
package com.norbenex.client.business.chat.view.customer;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dodola.rocoo.Hack;
import com.hyphenate.util.VoiceRecorder;
import com.norbenex.client.R;
import com.norbenex.client.customview.GridViewFitMatch;
import com.norbenex.client.customview.PasteEditText;
import com.norbenex.client.keyborad.ChatEmojiInfo;
import com.norbenex.client.keyborad.ChatGridAdapter;
import com.norbenex.client.keyborad.EmojiUtils;
import com.norbenex.client.keyborad.SmileyParser;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatAudioState;
import unnamed.ChatEditHandler;
import unnamed.EmojiItemClickListener;
import unnamed.ExpressionPagerAdapter;
import unnamed.FileUtils;
import unnamed.InputClickListener;
import unnamed.InputFocusListener;
import unnamed.ChatInputTextWatcher;

/**
 * 聊天界面实体的输入框
 *
 */
public class ChatEditView extends LinearLayout implements OnClickListener{

    private ImageView takePictureButton;
	private ImageView takeCameraButton;
	private ImageView takeLocationButton;
	private SmileyParser smileyParser;
	private PasteEditText inputEditText;
	private View keyboardModeButton;
	private RelativeLayout editTextLayout;

	private View voiceModeButton;
	private View sendButton;
	private View pressToSpeakButton;
	private ViewPager viewPager;
	private View moreView;
	private ImageView emoticonsNormalView;
	private ImageView emoticonsCheckedView;
	private Button moreButton;
	private LinearLayout faceContainer;
	private LinearLayout buttonContainer;
	private CirclePageIndicator pageIndicator;
	
	private SendMessageCallback sendMessageCallback;
	private OtherMessageCallback otherMessageCallback;
	private RecordingViewCallback recordingViewCallback;
	private SystemCallback systemCallback;
	//--record voice--//
	private VoiceRecorder voiceRecorder;
	/**
	 * Field initializers run before any constructor body, so this handler already exists when
	 * initView, through findViews and initVoiceRecorder, hands it to the VoiceRecorder.
	 */
	private Handler handler = new ChatEditHandler(this);
	
	/**
	 * Read on every press of the speak button and passed to startRecording, so it should be set
	 * before the user can record.
	 */
	private String toChatUsername;
	
	
	/**
	 * These static getters give code that holds an instance of this view access to its private
	 * widgets and callback.
	 */
	public static RecordingViewCallback getRecordingViewCallback(ChatEditView view){
		return view.recordingViewCallback;
	}
	public static View getKeyboardModeButton(ChatEditView view){
		return view.keyboardModeButton;
	}
	public static SmileyParser getSmileyParser(ChatEditView view){
		return view.smileyParser;
	}
	public static PasteEditText getInputEditText(ChatEditView view){
		return view.inputEditText;
	}
	public static RelativeLayout getEditTextLayout(ChatEditView view){
		return view.editTextLayout;
	}

	public static View getMoreView(ChatEditView view){
		return view.moreView;
	}
	public static ImageView getEmoticonsNormalView(ChatEditView view){
		return view.emoticonsNormalView;
	}
	public static ImageView getEmoticonsCheckedView(ChatEditView view){
		return view.emoticonsCheckedView;
	}
	public static LinearLayout getFaceContainer(ChatEditView view){
		return view.faceContainer;
	}
	public static LinearLayout getButtonContainer(ChatEditView view){
		return view.buttonContainer;
	}
	public static Button getMoreButton(ChatEditView view){
		return view.moreButton;
	}
	public static View getSendButton(ChatEditView view){
		return view.sendButton;
	}
	
	
	public void setSystemCallback(SystemCallback callback) {
		this.systemCallback = callback;
	}
	
	public void setRecordingViewCallback(RecordingViewCallback callback) {
		this.recordingViewCallback = callback;
	}
	
	// 发送消息时的回调
	public void setOnSendMessageCallback(SendMessageCallback callback) {
		this.sendMessageCallback = callback;
	}
	// 点击相机、图片、位置时调用的回调接口
	public void setOnGetOtherMessageCallback(OtherMessageCallback callback) {
		this.otherMessageCallback = callback;
	}

	public void setToChatUsername(String user){
		this.toChatUsername = user;
	}

	/**
	 * Every constructor calls initView, so a view built from code or inflated from XML is fully
	 * wired before it is returned.
	 */
	public ChatEditView(Context context) {
		super(context);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public ChatEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public ChatEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Order matters: the layout must be inflated before findViews can look up ids. findViews must
	 * run before initEmojiPager and bindListeners because both dereference the fields it fills.
	 * findViews itself calls initVoiceRecorder, which needs pressToSpeakButton.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_chat_edit, this);
		smileyParser = new SmileyParser(getContext());
		findViews();
		initEmojiPager() ;
		editTextLayout.requestFocus();
		bindListeners();
	}
	
	private void findViews() {
		// 输入框
		inputEditText = (PasteEditText) findViewById(R.id.et_sendmessage);
		// 键盘
		keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
		editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
		// 声控
		voiceModeButton = findViewById(R.id.btn_set_mode_voice);
		// 发送
		sendButton = findViewById(R.id.btn_send);
		// 按住说话
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.v_indicator);		
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
		emoticonsNormalView = (ImageView) findViewById(R.id.iv_emoticons_normal);
		emoticonsCheckedView = (ImageView) findViewById(R.id.iv_emoticons_checked);
		// 按钮
		moreButton = (Button) findViewById(R.id.btn_more);
		
		// Starting state: the plain emoji icon is shown and the checked icon is hidden, matching a
		// closed emoji panel.
		emoticonsNormalView.setVisibility(VISIBLE);
		emoticonsCheckedView.setVisibility(INVISIBLE);
		
		moreView = findViewById(R.id.more);
		editTextLayout.setBackgroundResource(R.drawable.ahw);
		takePictureButton = (ImageView) findViewById(R.id.btn_take_picture);
		takeCameraButton = (ImageView) findViewById(R.id.btn_take_camera);
		takeLocationButton = (ImageView) findViewById(R.id.btn_take_location);	
		
		// 初始化录音
		initVoiceRecorder();
	}
	
	
	/*
	 * 表情
	 */
	private void initEmojiPager() {
		// 获取emoji分页数据
        List<ChatEmojiInfo> chatEmojis = EmojiUtils.getChatEmoji(getContext()).subList(0, 20);
        // Pages are fixed slices 0–19, 20–39 and 40–59, so the emoji list must hold at least 60
        // entries or subList throws IndexOutOfBoundsException. Entries past index 59 are not
        // shown.
        List<ChatEmojiInfo> chatEmojis01 = EmojiUtils.getChatEmoji(getContext()).subList(20, 40);
        List<ChatEmojiInfo> chatEmojis02 = EmojiUtils.getChatEmoji(getContext()).subList(40, 60);
        // 添加删除表情到数据结尾处
		chatEmojis.add(new ChatEmojiInfo(R.drawable.delete_expression,
				"delete_expression"));
		// Every page ends with a delete entry, so each grid holds 21 items: 20 emoji plus the
		// delete entry.
		chatEmojis01.add(new ChatEmojiInfo(R.drawable.delete_expression,
				"delete_expression"));
		chatEmojis02.add(new ChatEmojiInfo(R.drawable.delete_expression,
				"delete_expression"));
		// 添加数据到同一个列表，代表列表
		List<View> emojiPages = new ArrayList<View>();
		// 一页表情
		View viewPage01 = createEmojiPage(chatEmojis);
		View viewPage02 = createEmojiPage(chatEmojis01);
		View viewPage03 = createEmojiPage(chatEmojis02);
		// 添加到列表
		emojiPages.add(viewPage01);
		emojiPages.add(viewPage02);
		emojiPages.add(viewPage03);
		
		// The indicator is attached after the adapter is set, so it sees all three pages.
		viewPager.setAdapter(new ExpressionPagerAdapter(emojiPages));
		pageIndicator.setViewPager(viewPager);
	}
	
	private View createEmojiPage(List<ChatEmojiInfo> chatEmojis) {
		View view = View.inflate(getContext(), R.layout.expression_gridview, null);
		GridViewFitMatch gvBiaoqing = (GridViewFitMatch) view
				.findViewById(R.id.gridview);
		// 设置选中背景
		gvBiaoqing.setSelector(R.drawable.chat_emoji_selector);
		ChatGridAdapter gvBiaoqingAdapter = new ChatGridAdapter(getContext(),
                chatEmojis);
		gvBiaoqing.setAdapter(gvBiaoqingAdapter);
		// The listener gets the same list the grid shows, so a clicked position maps directly to
		// an entry, including the trailing delete item.
		gvBiaoqing.setOnItemClickListener(new EmojiItemClickListener(this,chatEmojis));
		return view;
	}
	
	/*
	 * 按键动作
	 */
	private void bindListeners() {
		emoticonsNormalView.setOnClickListener(this);
		emoticonsCheckedView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		keyboardModeButton.setOnClickListener(this);
		inputEditText.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		voiceModeButton.setOnClickListener(this);
		takeLocationButton.setOnClickListener(this);
		takeCameraButton.setOnClickListener(this);
		takePictureButton.setOnClickListener(this);
		// Input-box events go to separate helper objects that are constructed with this view.
		inputEditText.setOnFocusChangeListener(new InputFocusListener(this));
		// A View holds a single click listener, so this call replaces the one set a few lines
		// above for the input box.
		inputEditText.setOnClickListener(new InputClickListener(this));
		inputEditText.addTextChangedListener(new ChatInputTextWatcher(this));
	}
	
	/*
	 * 录音
	 */
	private void initVoiceRecorder() {
		// The recorder is given the handler built with this view, which is its link back to this
		// class.
		voiceRecorder = new VoiceRecorder(handler);
		pressToSpeakButton.setOnTouchListener(new RecordTouchListener());
	}
	
	/**
	 * Handles the hold-to-speak gesture. Pressing starts recording, dragging above the button arms
	 * cancellation, and releasing either discards the clip or stops recording and sends it.
	 */
	class RecordTouchListener implements OnTouchListener {

		RecordTouchListener() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Becomes true only for handled down, move and up events. Returning false from a down
			// event means the button gets no further events for that gesture.
			boolean flag = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Without mounted external storage, the press is rejected with a toast before any
				// recording state is touched.
				if (!FileUtils.isSdcardMounted()) {
					String sendVoiceSupportTip = getResources().getString(R.string.Send_voice_need_sdcard_support);
					Toast.makeText(getContext(), sendVoiceSupportTip, Toast.LENGTH_SHORT).show();
					return false;
				}
				try {
					//点击录音开始 停止声音播放
					view.setPressed(true);
					// Before recording starts, the host is notified and any playing chat audio is
					// stopped. The overlay is also reset to the "move up to cancel" hint at level
					// 0.
					if (systemCallback != null) {
						systemCallback.onRecordStart();
					}
					if(ChatAudioState.isPlaying){
						ChatAudioState.currentPlayer.stop();
					}
					if (recordingViewCallback != null) {
						recordingViewCallback.showRecordingView();
						recordingViewCallback.setRecordingHint(getContext().getString(R.string.move_up_to_cancel));
						recordingViewCallback.setRecordingLevel(0);
					}
					//开始语音录制
					voiceRecorder.startRecording(null, toChatUsername,getContext().getApplicationContext());
					flag = true;
				} catch (Exception e) {
					e.printStackTrace();
					view.setPressed(false);
					if(systemCallback != null) {
						systemCallback.onRecordEnd();
					}
					if (voiceRecorder != null) {
						voiceRecorder.discardRecording();
					}
					if(recordingViewCallback != null) {
						recordingViewCallback.hideRecordingView();
					}
					Toast.makeText(getContext(), R.string.recoding_fail, Toast.LENGTH_SHORT).show();
					return false;
				}
				
				break;
			case MotionEvent.ACTION_MOVE: {
				
				if (recordingViewCallback != null) {
					// getY is relative to the button's top edge, so a negative value means the
					// finger has been dragged above the button. The hint then switches to "release
					// to cancel".
					if (event.getY() < 0) {
						recordingViewCallback.setRecordingHint(getContext().getString(R.string.release_to_cancel));
						recordingViewCallback.setRecordingHintBackground(R.drawable.recording_text_hint_bg);
					} else {
						recordingViewCallback.setRecordingHint(getContext().getString(R.string.move_up_to_cancel));
	                    recordingViewCallback.setRecordingLevel(0);
					}
				}
				flag = true;
				break;
			}
				
			case MotionEvent.ACTION_UP:
				// The pressed state, overlay and host notification are ended first, whether the
				// clip is then kept or thrown away.
				view.setPressed(false);
				if (recordingViewCallback != null) {
					recordingViewCallback.hideRecordingView();
				}
				if (systemCallback != null) {
					systemCallback.onRecordEnd();
				}
				
				//取消消息的发送
				if (event.getY() < 0) {
					//discard the recorded audio.
					voiceRecorder.discardRecording();
					
				} else {
					
					// These message strings are loaded before stopping, so any outcome of
					// stopRecoding can show its toast.
					String withoutPermissionText = getResources().getString(R.string.Recording_without_permission);
					String toShortText = getResources().getString(R.string.The_recording_time_is_too_short);
					String failureText = getResources().getString(R.string.send_failure_please);
					// 停止录音，并获取录音文件的地址
					try {
						// The returned length decides the outcome. A value of 401 shows the
						// without-permission toast. A positive length, for example 5, sends the
						// file path and "5" through onVoiceSend. Zero or a negative value shows
						// the too-short toast.
						int length = voiceRecorder.stopRecoding();
						if (length == 401) {
							Toast.makeText(getContext(), withoutPermissionText, Toast.LENGTH_SHORT).show();
						} else if (length > 0) {
							//voice message
							if(sendMessageCallback != null) {
								sendMessageCallback.onVoiceSend(voiceRecorder.getVoiceFilePath(), Integer.toString(length));
							}
						} else {
							Toast.makeText(getContext(), toShortText, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getContext(), failureText, Toast.LENGTH_SHORT).show();
					}
				}
				flag = true;
				break;
				
			// Any other action, such as ACTION_CANCEL, hides the overlay and discards the
			// recording rather than sending it.
			default:
				if (recordingViewCallback != null) {
					recordingViewCallback.hideRecordingView();
				}
				if (voiceRecorder != null) {
					voiceRecorder.discardRecording();
				}
				return false;
			}
			return flag;
		}
	}
	
	
	
	
	
	
	
	/**
     * 切换更多面板后，通过回调发送位置消息
     * @param latitude 纬度
     * @param longitude 经度
     * @param address 地址
     */
    public void sendLocation(double latitude,double longitude,String address){
    	// The panel is toggled before the send. If the attachment panel is open, it closes; if it
    	// is closed, it opens.
    	toggleMorePanel();
		if(sendMessageCallback != null){
			sendMessageCallback.onLocationSend(latitude,longitude,address);
		}
	}
    
    /**
     * 实现接口中的聊天正在输入
     */
    public void notifyTyping(String content){
    	// Forwards the current input text so the host can report typing. Nothing happens when no
    	// send callback is set.
    	if(sendMessageCallback != null) {
    		sendMessageCallback.onTyping(content);
    	}
    }
    
    /**
     * 隐藏输入框下方的面板
     */
    public void hideExtendPanels() {
    	// Resets to the state with neither panel open, including the emoji toggle icons.
    	moreView.setVisibility(GONE);
    	emoticonsNormalView.setVisibility(VISIBLE);
    	emoticonsCheckedView.setVisibility(INVISIBLE);
    	faceContainer.setVisibility(GONE);
    	buttonContainer.setVisibility(GONE);
    }
    
    /**
     * True only while the panel area is VISIBLE; INVISIBLE or GONE both count as hidden.
     */
    public boolean isMoreVisible() {
    	return (moreView.getVisibility() == VISIBLE);
    }
    
    
    /**
     * 把不同控件的点击事件分发给不同的处理
     */

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Opening emoji shows the panel area with faces only, hides the attachment buttons and
		// swaps to the checked icon, then tells the host a panel opened.
		if (id ==R.id.iv_emoticons_normal) {// 显示表情面板
			moreView.setVisibility(View.VISIBLE);
			emoticonsNormalView.setVisibility(View.INVISIBLE);
			emoticonsCheckedView.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.GONE);
			faceContainer.setVisibility(View.VISIBLE);
			if (systemCallback != null) {
				systemCallback.onPanelOpened();
			}

		} else if (id ==R.id.iv_emoticons_checked) {// 点击隐藏表情面板
			// Closing emoji restores the plain icon and hides the whole panel area. The button
			// container is set visible so the next open through toggleMorePanel starts on buttons.
			emoticonsNormalView.setVisibility(View.VISIBLE);
			emoticonsCheckedView.setVisibility(View.INVISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			faceContainer.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
		} else if (id ==R.id.btn_send) {// 点击发送按钮(发文字和表情)
			sendTextMessage();
		} else if (id ==R.id.btn_set_mode_keyboard) {// 把语音模式变为键盘模式
			showKeyboardMode();
		} else if (id ==R.id.et_sendmessage) {
			onEditTextClick();
		} else if (id ==R.id.btn_more) {// 更多
			toggleMorePanel();
		} else if (id ==R.id.btn_set_mode_voice) {// 切换到语音模式
			showVoiceMode();
		} else if (id ==R.id.btn_take_camera) {// 点击照相图标
			openCamera();
		} else if (id ==R.id.btn_take_picture) {
			openPicture();
		} else if (id ==R.id.btn_take_location) {
			openLocation();
		}
		
	}
	
	private void openCamera() {
		// The camera, picture and location buttons only notify the host; nothing is captured or
		// picked here.
		if (otherMessageCallback != null) {
			otherMessageCallback.onCameraSelected();
		}
	}
	
	private void openPicture() {
		if (otherMessageCallback != null) {
			otherMessageCallback.onPictureSelected();
		}
	}
	
	private void openLocation() {
		if (otherMessageCallback != null) {
			otherMessageCallback.onLocationSelected();
		}
	}
	
	private void sendTextMessage() {
		String contString = inputEditText.getText().toString();
		// Empty text is ignored. The input is cleared only after a callback has received the text,
		// so with no callback set the typed text stays.
		if (!TextUtils.isEmpty(contString) && sendMessageCallback != null) {
			sendMessageCallback.onTextSend(contString);
			inputEditText.setText("");
		}
	}
	
	private void showVoiceMode() {		
		// The host is notified before the switch. Voice mode hides the text field, send button and
		// panels, and shows the keyboard button, more button and speak button.
		if (systemCallback != null) {
			systemCallback.onPanelOpened();
		}
		editTextLayout.setVisibility(View.GONE);
		moreView.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.GONE);
		keyboardModeButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		moreButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.VISIBLE);
		emoticonsNormalView.setVisibility(View.VISIBLE);
		emoticonsCheckedView.setVisibility(View.INVISIBLE);
		buttonContainer.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.GONE);
	}
	
	private void showKeyboardMode() {
		editTextLayout.setVisibility(View.VISIBLE);
		moreView.setVisibility(View.GONE);
		keyboardModeButton.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.VISIBLE);
		
		// Focus returns to the input box. Empty text then shows the more button, while existing
		// text shows the send button instead.
		inputEditText.requestFocus();
		pressToSpeakButton.setVisibility(View.GONE);
		if(TextUtils.isEmpty(inputEditText.getText())){
			moreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		}else{
			moreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
	}
	
	private void onEditTextClick() {
		// Tapping the input closes the recording overlay and any open panel, and restores the
		// plain emoji icon.
		if (recordingViewCallback != null) {
			recordingViewCallback.dismissRecordingView();
		}
		if (moreView.getVisibility() == View.VISIBLE) {
			moreView.setVisibility(View.GONE);
			emoticonsNormalView.setVisibility(View.VISIBLE);
			emoticonsCheckedView.setVisibility(View.INVISIBLE);
		}
	}
	
	private void toggleMorePanel() {
		// Works in three cases. A closed panel area opens on the attachment buttons and tells the
		// host. An open area showing emoji switches to the buttons. An open area showing buttons
		// is closed.
		if (moreView.getVisibility() == View.GONE) {
			if (systemCallback != null) {
				systemCallback.onPanelOpened();
			}
			moreView.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			faceContainer.setVisibility(View.GONE);
		} else {
			if (faceContainer.getVisibility() == View.VISIBLE) {
				faceContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				emoticonsNormalView.setVisibility(View.VISIBLE);
				emoticonsCheckedView.setVisibility(View.INVISIBLE);
			} else {
				moreView.setVisibility(View.GONE);
			}

		}
	}
	
	/**
	 * Implemented by the host to draw the recording overlay. The touch listener calls it to show,
	 * hide, set the hint text and background, and reset the level.
	 */
	public interface RecordingViewCallback {
		public void showRecordingView();
		public void hideRecordingView();
		public void dismissRecordingView();
		public void setRecordingHint(String hint);
		public void setRecordingHintBackground(int backgroundId);
		public void setRecordingState(int recordState);
		public void setRecordingLevel(int level);
	}
	
	/**
	 * Lets the host react when recording starts or ends and when a panel or voice mode opens.
	 */
	public interface SystemCallback {
		public void onRecordStart();
		public void onRecordEnd();
		public void onPanelOpened();
	}
	
	public void cancelRecording() {
		try {
			// Acts only while a recording is in progress, discarding it and hiding the overlay.
			// Any exception is swallowed, so calling this when nothing is recording has no effect.
			if (voiceRecorder.isRecording()) {					
				voiceRecorder.discardRecording();
				if (recordingViewCallback != null) {
					recordingViewCallback.hideRecordingView();
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Receives outgoing content: typed text, a location, a voice file with its length as a decimal
	 * string, and typing notices.
	 */
	public interface SendMessageCallback {
		void onTextSend(String beTextContent);
		void onLocationSend(double latitude, double longitude, String locationAddress);
		void onVoiceSend(String voicePath, String voiceLength);
		void onTyping(String content);
	}
	
	/**
	 * Receives the user's choice of camera, picture or location. The host performs the action
	 * itself, and a location result can come back through sendLocation.
	 */
	public interface OtherMessageCallback {
		void onPictureSelected();
		void onCameraSelected();
		void onLocationSelected();
	}
	
}
