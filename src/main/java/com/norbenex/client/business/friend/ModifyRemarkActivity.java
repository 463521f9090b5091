/*
 * Lets the user edit the remark name shown for one friend and sends it to the server. The friend
 * comes in as the "friend" serializable extra and pre-fills the edit box. Tapping the title-bar
 * button checks the input and sends a "modifyFriendRemark" request through a RequestSender whose
 * listener is a ModifyRemarkCallback built with this activity. handleResponse, reachable from
 * outside through deliverResponse, hands each response to ModifyRemarkTask on the UI thread.
 */
package com.norbenex.client.business.friend;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.ModifyRemarkCallback;
import unnamed.ModifyRemarkEvent;
import unnamed.ModifyRemarkTask;
import unnamed.ResponseCallback;
import unnamed.StringUtils;

/**
 * Function: 编辑我的备注<br/>
 * Reason: 更新我的备注名.
 * 
 */
public class ModifyRemarkActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = ModifyRemarkActivity.class
			.getSimpleName();

	private TextView titleText;
	private LinearLayout backLayout;

	private EditText remarkEdit;
	private TextView confirmButton;

	private RequestSender serviceClient;

	private FriendInfo friend;

	ResponseCallback responseCallback = new ModifyRemarkCallback(this);

	/**
	 * 供回调与界面任务类访问本页面
	 */
	public static EditText getRemarkEdit(ModifyRemarkActivity activity) {
		return activity.remarkEdit;
	}

	public static void deliverResponse(ModifyRemarkActivity activity,
			RespMsg respMsg) {
		activity.handleResponse(respMsg);
	}

	public static void showMessage(ModifyRemarkActivity activity, String message) {
		activity.showToast(message);
	}

	public static FriendInfo getFriend(ModifyRemarkActivity activity) {
		return activity.friend;
	}

	public static void showNotice(ModifyRemarkActivity activity, String message) {
		activity.showToast(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, as Android only accepts window features that are
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_remark);
		// progressDialog is not declared here, so it comes from BaseActivity; making it
		// non-cancelable stops a back press from dismissing it.
		progressDialog.setCancelable(false);

		// Null when the extra is missing; initViews and submitRemark both check for that.
		friend = (FriendInfo) getIntent().getSerializableExtra("friend");

		initViews();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.secondary_page_title_back:
			onBackPressed();
			break;
		case R.id.tv_handler:
			submitRemark();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);

		confirmButton = (TextView) findViewById(R.id.tv_handler);

		remarkEdit = (EditText) findViewById(R.id.et_mark_txt);

		titleText = (TextView) findViewById(R.id.secondary_page_title_text);

		titleText.setText("备注信息");
		confirmButton.setText("完成");

		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		if (friend != null) {
			String remark = friend.getRemark();
			remarkEdit.setText(remark);
			if (!StringUtils.isEmpty(remark)) {
				// Puts the cursor after the existing remark so typing continues it; skipped when
				// the remark is empty.
				remarkEdit.setSelection(remark.length());
			}

		}
	}

	private void submitRemark() {
		// The sender is created on the first submit and reused after that.
		if (serviceClient == null) {
			serviceClient = new DataHelperImpl();
		}

		// Without a friend whose user id is above zero the tap does nothing and shows no message;
		// an empty remark is rejected with a toast before any request is built.
		if (friend != null && friend.getUserInfo() != null
				&& friend.getUserInfo().getId() > 0) {
			if (StringUtils.isEmpty(remarkEdit.getText().toString())) {
				Toast.makeText(this, "备注名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}

			int friendId = friend.getUserInfo().getId();
			String remarkName = remarkEdit.getText().toString();
			String server = getResources().getString(R.string.server_url);
			// Attached before send, so the callback is in place before any reply can arrive.
			serviceClient.setConnectionListener(responseCallback);

			RqstMsg reqMsg = new RqstMsg();
			reqMsg.setTag(DataHelperImpl.nextRequestId());
			reqMsg.setDstAddress(server);
			reqMsg.setRqstType("modifyFriendRemark");

			// Example: friend id 42 with remark "Sam" gives id=42 and remark=Sam, which
			// toServiceString turns into the body passed to setData.
			Map<String, Object> reqParams = new HashMap<String, Object>();
			reqParams.put("id", friendId);
			reqParams.put("remark", remarkName);

			String request = reqMsg.toServiceString(reqParams);
			Logger.info(TAG, "modify remark:" + request);
			reqMsg.setData(request);

			showLoading("正在修改备注名...");
			serviceClient.send(reqMsg);

		}
	}

	private void handleResponse(RespMsg respMsg) {
		int code = respMsg.getRespCode();
		String data = respMsg.getStrData();
		Logger.info(TAG, "code:" + code + ",data:" + data);

		// The response is wrapped in ModifyRemarkTask and run on the UI thread, whatever thread
		// delivered it.
		runOnUiThread(new ModifyRemarkTask(this, respMsg));
	}

	public void onEventMainThread(ModifyRemarkEvent modifyRemarkEvent) {

	}

}
