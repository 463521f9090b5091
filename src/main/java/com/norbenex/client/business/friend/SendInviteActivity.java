/*
 * Sends a friend request. The invitee and the requester's nickname come from the launching Intent,
 * and the nickname pre-fills the message. The send button posts a "friendInvite" request carrying
 * the edited text and the invitee id. Replies go to SendInviteResponseHandler, and
 * onInviteResponse applies them on the UI thread through SendInviteResultTask. postInviteEvent
 * publishes a FriendItem describing the request on the default EventBus.
 */
package com.norbenex.client.business.friend;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.SendInvite;

import de.greenrobot.event.EventBus;

import unnamed.ActivityStack;
import unnamed.DataHelperImpl;
import unnamed.FriendEvent;
import unnamed.FriendItem;
import unnamed.Logger;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.SendInviteResponseHandler;
import unnamed.SendInviteResultTask;
import unnamed.StringUtils;

public class SendInviteActivity extends BaseActivity implements 
	View.OnClickListener{

    private static final String TAG = SendInviteActivity.class.getSimpleName();
    private LinearLayout backLayout; //返回键
    private TextView titleText; //标题栏
    private TextView sendText;//发送键
    private ImageButton searchButton;//搜索键
    private EditText inviteEdit; //邀请信息
    private int inviteeId; //好友的id
    private FriendInfo invitee; //邀请的好友信息
    private String requestUserNick; //请求者的昵称
    private RequestSender requester; //数据请求者
    private ProgressDialog progressDialog; //进度框
    
    /**
     * Built once per activity by the field initializer, and installed as the listener on every
     * send.
     */
    ResponseCallback responseCallback = new SendInviteResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        setContentView(R.layout.activity_send_invite);
        //从intent里面取数据
        invitee = (FriendInfo)getIntent().getSerializableExtra("invite_user");
        // Falls back to -1 when there is no "invite_user" extra; that value is then sent as the
        // invited id.
        inviteeId = (invitee != null)?invitee.getUserInfo().getId():-1;
        requestUserNick = getIntent().getStringExtra("request_user_nick");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在发送请求...");
        // Cannot be cancelled by the user; outside this class it is reached only through
        // getProgressDialog.
        progressDialog.setCancelable(false);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_back:  //返回
            onBackPressed();
            break;
        case R.id.tv_handler://发送
        	sendInvite();
        	break;
        }
    }
    
    @Override
    public void onDestroy() {
    	ActivityStack.getInstance().remove(this);
    	super.onDestroy();
    }
 
    /**  
     * 方法名: initViews    
     * 描述：初始化视图 
     */     
    private void initViews(){
        backLayout = (LinearLayout)findViewById(R.id.secondary_page_title_back);
        sendText = (TextView)findViewById(R.id.tv_handler);
        inviteEdit = (EditText)findViewById(R.id.et_invite_txt);
        titleText = (TextView)findViewById(R.id.secondary_page_title_text);
        searchButton = (ImageButton)findViewById(R.id.secondary_page_title_btn_search);
        sendText.setText("发送");
        titleText.setText("发送验证请求");
        searchButton.setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
        // The message is pre-filled only when a nickname was passed in.
        if(!StringUtils.isEmpty(requestUserNick)){
        	String invite = "我是" + requestUserNick;
        	inviteEdit.setText(invite);
        	// The cursor goes to the end for texts up to 15 characters, otherwise to 15. Example:
        	// "我是" plus a 10-character nickname is 12 long, so the cursor sits at 12; with a
        	// 20-character nickname the text is 22 long and the cursor sits at 15.
        	if(invite.length() <=15){
        		inviteEdit.setSelection(invite.length());
        	}else {
				inviteEdit.setSelection(15);
			}
        	
        }
    }
    
    public void onEventMainThread(FriendEvent event){
    	
    }

    /**  
     * 方法名: sendInvite    
     * 描述：邀请好友 
     */     
    private void sendInvite(){
    	// Created on the first send and reused by later sends.
    	if(requester == null){
    		requester = new DataHelperImpl();
    	}
    	String content = inviteEdit.getText().toString();
    	String serverUrl = this.getResources().getString(R.string.server_url);
    	requester.setConnectionListener(responseCallback);
    	RqstMsg msg = new RqstMsg();
    	msg.setTag(DataHelperImpl.nextRequestId());
    	msg.setDstAddress(serverUrl);
    	msg.setRqstType("friendInvite");
    	SendInvite invite = new SendInvite();
    	invite.setContent(content);
    	// The request invites exactly one user: the invitee id, or -1 when there was none.
    	invite.setInvitedIds(new Integer[]{inviteeId});
    	msg.setData(msg.toServiceString(invite));
    	// The dialog is shown before sending; outside code reaches it through getProgressDialog.
    	progressDialog.show();
    	requester.send(msg);
    }
    
    /**  
     * 方法名: onInviteResponse    
     * 描述：发送邀请的返回结果
     * @param msg
     */     
    private void onInviteResponse(RespMsg msg){
    	Logger.info(TAG, "code:"+msg.getRespCode()+",data:"+msg.getStrData());
    	// runOnUiThread makes SendInviteResultTask run on the main thread, whichever thread
    	// delivered the response.
    	runOnUiThread(new SendInviteResultTask(this, msg));
    }
    
    /**  
     * 方法名: postInviteEvent    
     * 描述：数据变化通知
     * @param description
     * @param resendTimes
     * @param status
     */     
    private void postInviteEvent(String description,int resendTimes,int status){
    	FriendItem item = new FriendItem();
    	// The label is the current message text and the group index is the invitee id; friend
    	// details are attached only when there is an invitee.
    	item.setLabel(inviteEdit.getText().toString());
    	item.setGroupIndex(inviteeId);
    	if(invitee != null){
    		FriendInfo newFriend = new FriendInfo();
        	// Copies the invitee's remark and cloned user info, plus the given description and
        	// status; resendTimes is not used here.
        	newFriend.setDesc(description);
        	newFriend.setRemark(invitee.getRemark());
        	newFriend.setFriendStatus(status);
        	newFriend.setUserInfo(invitee.getUserInfo().clone());
        	item.setFriendInfo(newFriend);
    	}
    	// The status is 1 for every event posted here.
    	item.setStatus(1);
    	EventBus.getDefault().post(item);
    }

    /**
	 * @return the progressDialog
	 */
	public static ProgressDialog getProgressDialog(SendInviteActivity activity) {
		return activity.progressDialog;
	}

	public static void onInviteResponse(SendInviteActivity activity, RespMsg msg) {
		activity.onInviteResponse(msg);
	}

	public static void postInviteEvent(SendInviteActivity activity, String description, int resendTimes, int status) {
		activity.postInviteEvent(description, resendTimes, status);
	}

	/**
	 * @return the inviteEdit
	 */
	public static EditText getInviteEdit(SendInviteActivity activity) {
		return activity.inviteEdit;
	}
	
	/**
	 * @return the inviteeId
	 */
	public static int getInviteeId(SendInviteActivity activity) {
		return activity.inviteeId;
	}
}
