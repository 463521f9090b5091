/*
 * Lets the user edit a recommendation text and share it to Sina Weibo through ShareSDK, together
 * with the image at imagePath. ShareSDK reports the outcome through the PlatformActionListener
 * methods; these pack it into a Message and send it through UIHandler back to handleMessage.
 * handleMessage turns each outcome into a status-bar notification and schedules a second message
 * that removes it later.
 */
package com.norbenex.client.business.friend;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import java.util.HashMap;

import unnamed.Logger;
import unnamed.StringUtils;

public class RecommendToFriendActivity extends BaseActivity implements Handler.Callback,
	View.OnClickListener,PlatformActionListener{

    private static final String TAG = RecommendToFriendActivity.class.getSimpleName();
    private LinearLayout backLayout;       //返回
    private TextView titleText;            //标题
    private TextView sendText;             //发送
    private EditText contentEdit;          //内容
    /**
     * Public and static, so it is set from outside; if it is never set, the share parameters carry
     * a null image path.
     */
    public static String  imagePath;       //图片路径
    
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Logger.debug(TAG, "onCreate");
    	setContentView(R.layout.activity_recommend_to_friend);
    	initViews();
    }

    @Override
    public void onDestroy() {
    	Logger.debug(TAG, "onDestroy");
    	super.onDestroy();
    	// ShareSDK is stopped only after super.onDestroy, as the activity goes away.
    	ShareSDK.stopSDK(this);
    }
    
    @Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.secondary_page_title_back://返回
			onBackPressed();
			break;
		case R.id.tv_handler://发送
			shareToWeibo();
			break;
		}
	}
    
    /**  
     * 方法名: initViews    
     * 描述：初始化视图 
     */     
    private void initViews(){
    	backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        titleText = (TextView)findViewById(R.id.secondary_page_title_text);
        sendText = (TextView)findViewById(R.id.tv_handler);
        contentEdit = (EditText)findViewById(R.id.et_recommend_txt);
    	titleText.setText("推荐给好友");
    	sendText.setText("发送");
    	backLayout.setOnClickListener(this);
    	sendText.setOnClickListener(this);
    	// Moves the cursor to the end of any text already in the field; an empty field is left
    	// alone.
    	String content = contentEdit.getText().toString();
    	if(!StringUtils.isEmpty(content)){
    		contentEdit.setSelection(content.length());
    	}
    }
    
    /**  
     * 方法名: shareToWeibo    
     * 描述：分享到新浪微博        
     */     
    private void shareToWeibo(){
    	SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.text = contentEdit.getText().toString();
		sp.imagePath = imagePath;
		Platform weibo = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		// With this activity as listener, the result callbacks below receive the share outcome.
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
    }
    
    /** 消息消息处理**/
	@Override
	public boolean handleMessage(Message msg) {
		// what 1 toasts obj; what 2 is a share result, with arg1 1 for success, 2 for failure and
		// 3 for cancel; what 3 cancels notification id arg1 on the NotificationManager in obj.
		switch(msg.what) {
			case 1: {//自定义吐司
				Toast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
			} break;
			case 2:{//分享消息处理
				switch (msg.arg1) {
					case 1: {//分享成功
						showNotification(2000, "乐骑分享成功");
					} break;
					case 2: {//分享失败
						// On failure, obj holds the Throwable from onError, and its simple class
						// name picks the message; any other name falls back to the generic failure
						// text.
						String expName = msg.obj.getClass().getSimpleName();
						if ("WechatClientNotExistException".equals(expName)
								|| "WechatTimelineNotSupportedException".equals(expName)) {
							showNotification(2000, getString(R.string.wechat_client_inavailable));
						} else if ("GooglePlusClientNotExistException".equals(expName)) {
							showNotification(2000, getString(R.string.google_plus_client_inavailable));
						} else if ("QQClientNotExistException".equals(expName)) {
							showNotification(2000, getString(R.string.qq_client_inavailable));
						} else {
							showNotification(2000, "乐骑分享失败");
						}
					} break;
					case 3: {//分享取消
						showNotification(2000, "取消分享");
					} break;
				}
			} break;
			case 3: {// 移除通知
				NotificationManager nm = (NotificationManager) msg.obj;
		   		if(nm != null) {
		   			nm.cancel(msg.arg1);
		   		}
			} break;
		}
		// Returns false for every message.
		return false;
	}

	/** 取消分享**/
	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel, complete and error all build a what=2 message with the outcome in arg1 and the
		// action in arg2; obj is the platform here and in onComplete, but the Throwable in
		// onError.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}



	/** 分享完成**/
	@Override
	public void onComplete(Platform platform, int action,
						   HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	/** 分享失败**/
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	/** 显示通知**/	
	private void showNotification(long cancelTime, String msg) {
		// Any exception is caught and printed, so a notification failure does not escape
		// handleMessage.
		try {
			Context app = getApplicationContext();
			NotificationManager nm = (NotificationManager) app
					.getSystemService(app.NOTIFICATION_SERVICE);
			// The same fixed id is used for cancel, notify and the delayed removal, so each new
			// notification replaces the previous one and the removal hits the current one.
			nm.cancel(165191050);
			Notification notification;
			String text = msg;
			long when = System.currentTimeMillis();
			notification = new Notification(R.drawable.icon, text, when);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			String title = "乐骑";
			Intent notificationIntent = new Intent();
			PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, notificationIntent, 0);
			notification.setLatestEventInfo(app, title, text, pendingIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(165191050, notification);
			// Every call here passes 2000, so after 2000 ms a what=3 message reaches
			// handleMessage, which cancels the notification; a cancelTime of 0 or less leaves it
			// up.
			if (cancelTime > 0) {
				Message msg1 = new Message();
				msg1.what = 3;
				msg1.obj = nm;
				msg1.arg1 = 165191050;
				UIHandler.sendMessageDelayed(msg1, cancelTime, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}






}
