/*
 * Shows the members passed in the intent and sends friend invitations to the checked ones.
 * onCreate closes the screen when that list is missing or empty. Otherwise it builds a
 * non-cancelable progress dialog, the views and the adapter. On OK, sendInvite saves the checkbox
 * choice and collects the checked ids. It sends them in a friendInvite RqstMsg through
 * DataHelperImpl with requestCallback as listener. A response passed to onInviteResponse is
 * logged, and RecommendResultTask then runs on the UI thread.
 */
package com.norbenex.client.business.team;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.SendInvite;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ChatGroupIconCache;
import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.MemberListAdapter;
import unnamed.RecommendRespHandler;
import unnamed.RecommendResultTask;
import unnamed.RequestSender;
import unnamed.ResponseCallback;

/**
 * 
 * <p>
 * Title: RecommandFriendActivity
 * </p>
 * <p>
 * Description: 显示推荐添加的好友列表
 * </p>
 * 
 */
public class RecommandFriendActivity extends BaseActivity implements View.OnClickListener {
	// 控件
	private LinearLayout backLayout;
	private ImageView checkImage;
	private Button okButton;
	private ListView listView;
	private MemberListAdapter adapter = null;

	private ProgressDialog progressDialog;

	private ArrayList<TeamMemberInfo> members = null;

	/**
	 * Flipped by the check image and saved under "show_recommand_friend" when OK is pressed.
	 */
	private boolean showRecommend = true;

	ResponseCallback requestCallback = new RecommendRespHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_command_friend);
		// 获取intent中的数据
		members = (ArrayList<TeamMemberInfo>) getIntent().getSerializableExtra(
				"intent_data");

		if (members == null || members.isEmpty()) {
			finish();
			// The return keeps initViews and loadMembers from running after finish.
			return;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送请求...");
		// Not cancelable, so the user cannot dismiss it while the request is open.
		progressDialog.setCancelable(false);

		initViews();
		loadMembers();
	}

	private void initViews() {
		TextView titleText = (TextView) this
				.findViewById(R.id.secondary_page_title_text);
		titleText.setText(R.string.add_friend_label);
		backLayout = (LinearLayout) this
				.findViewById(R.id.secondary_page_title_back);
		checkImage = (ImageView) this.findViewById(R.id.check_img_id);
		okButton = (Button) this.findViewById(R.id.btn_ok_id);
		listView = (ListView) this.findViewById(R.id.team_member_list);
		adapter = new MemberListAdapter(this);
		listView.setAdapter(adapter);

		okButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		checkImage.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.check_img_id:
			showRecommend = !showRecommend;
			if(showRecommend){
				checkImage.setImageResource(R.drawable.checkbox_unchecked);
			}else{
				checkImage.setImageResource(R.drawable.check_checked);
			}
			break;
		case R.id.btn_ok_id:
			sendInvite();
			break;
		default:
			break;
		}
	}

	private void loadMembers() {
		if (members != null && !members.isEmpty()) {
			adapter.setMembers(members);
		}
	}

	private void sendInvite() {

		// The choice is saved before the selection check, so it is stored even when sending is
		// refused because no friend is checked.
		if (ChatGroupIconCache.getInstance() != null) {
			ChatGroupIconCache.getInstance().putBoolean(
					"show_recommand_friend", showRecommend);
		}

		Integer[] selectedIds = getSelectedIds();
		if (selectedIds == null || selectedIds.length == 0) {
			showToast("请选择添加的好友");
			return;
		}

		RequestSender sender = new DataHelperImpl();
		String requestURL = getResources().getString(R.string.server_url);
		sender.setConnectionListener(requestCallback);
		// 构造消息
		RqstMsg msg = new RqstMsg();
		// Each message is tagged with the next id from DataHelperImpl.
		msg.setTag(DataHelperImpl.nextRequestId());
		msg.setDstAddress(requestURL); // 设置请求地址
		msg.setRqstType("friendInvite");
		SendInvite data = new SendInvite();
		data.setInvitedIds(selectedIds);
		// The data field carries the SendInvite object as turned into a string by toServiceString.
		msg.setData(msg.toServiceString(data));
		progressDialog.show();;
		sender.send(msg);
	}

	public static ProgressDialog getProgressDialog(RecommandFriendActivity activity) {
		return activity.progressDialog;
	}

	public static void handleInviteResponse(RecommandFriendActivity activity, RespMsg msg) {
		activity.onInviteResponse(msg);
	}

	public static void showToast(RecommandFriendActivity activity, String message) {
		activity.showToast(message);
	}

	public static void showTip(RecommandFriendActivity activity, String message) {
		activity.showToastMessage(message);
	}

	private void onInviteResponse(RespMsg msg) {
		Logger.info(
				tag,
				"code:" + msg.getRespCode() + ",data:" + msg.getStrData());
		// 在UI线程处理响应
		runOnUiThread(new RecommendResultTask(this, msg));
	}

	private Integer[] getSelectedIds() {
		// Only the keys of the adapter's checked map are used; a null or empty map gives null, and
		// sendInvite then shows a toast and stops.
		Map<Integer, ?> checkedIds = adapter.getCheckedUserIds();
		if (checkedIds == null || checkedIds.isEmpty()) {
			return null;
		}
		List<Integer> ids = new ArrayList<Integer>(checkedIds.keySet());
		if (ids == null || ids.isEmpty()) {
			return null;
		}
		return ids.toArray(new Integer[0]);
	}
}
