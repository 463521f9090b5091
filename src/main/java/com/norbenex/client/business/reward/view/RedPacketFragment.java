/*
 * Shows the user's red packet rewards as a paged list under a header holding a money label and
 * exchange, withdraw and rule buttons. The header is added to the container of the base layout,
 * and the list comes from the base class. Refreshing requests from reward id 0 and loading more
 * requests from the adapter's last reward id; a request goes out only when a current user with an
 * id exists. A dialog appears on the first lazy load only. Static helpers at the end let other
 * classes call the private methods and read or set the stored money, list, adapter and label.
 */
package com.norbenex.client.business.reward.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.reward.ExtracteAlpayActivity;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.metadata.UserInfo;

import java.util.Date;

import unnamed.RedPacketRequester;
import unnamed.ExchangeClickListener;
import unnamed.ExtractClickListener;
import unnamed.RuleClickListener;
import unnamed.RedPacketListListener;
import unnamed.RedPacketCallback;
import unnamed.RedPacketAdapter;
import unnamed.FirstUseDialogListener;
import unnamed.ChatGroupIconCache;
import unnamed.ConfirmDialog;
import unnamed.UserManager;
import unnamed.CyclingTextUtils;
import unnamed.DateUtils;

/**
*@Description 红包列表fragment
*/
public class RedPacketFragment extends RewardBaseFragment {
	//内容视图
	private View contentView = null;
	//奖励列表
	private CustomXListView listView2 = null;
	//列表适配器
	private RedPacketAdapter adapter = null;
	//网络请求器
	private RedPacketRequester requester = null;
	//用户所拥有的奖金
	private float money = 0;
	
	//提现按钮
	private TextView extractButton;
	//兑换按钮
	private TextView exchangeButton;
	//红包提现规则按钮
	private TextView ruleButton;
	//钱数显示
	private TextView textView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The built view is kept in a field, so later calls return the same tree and the header is
		// never inflated or added twice; initViews runs once per fragment instance.
		if (contentView == null) {
			contentView = super.onCreateView(inflater, container, savedInstanceState);
			initViews();
		}
		return contentView;
	}
	
	private void initViews() {
		//初始化红包头部按钮控件
		View contentView = View.inflate(getActivity(), R.layout.red_packet_content_view, null);
		// The header goes into a local view and is appended to the base container. The money label
		// and the three buttons are looked up from that header.
		if (contentView != null) {
			//钱数显示
			textView = (TextView) contentView.findViewById(R.id.textview_id);
			//兑换按钮
			exchangeButton = (TextView) contentView.findViewById(R.id.exchange_btn_id);
			//提现按钮
			extractButton = (TextView) contentView.findViewById(R.id.extracte_btn_id);
			//红包提现规则按钮
			ruleButton = (TextView) contentView.findViewById(R.id.red_packet_rule_btn_id);
			exchangeButton.setOnClickListener(new ExchangeClickListener(this));
			extractButton.setOnClickListener(new ExtractClickListener(this));
			ruleButton.setOnClickListener(new RuleClickListener(this));
			//添加到父类的基础view里
			getBaseView().addView(contentView);
			
			//获取ListView并设置适配器
			listView2 = getListView();
			adapter = new RedPacketAdapter(getActivity());
			listView2.setAdapter(adapter);
			// Loading more starts out disabled. The list starts a refresh only after the adapter
			// and the listener are in place.
			listView2.setPullLoadEnable(false);
			listView2.setXListViewListener(new RedPacketListListener(this));
			listView2.startRefresh();
		}
	}

	@Override
	protected void onLazyLoad() {
		// The flag reads true until it is first written. It is set to false right after the dialog
		// is shown, so later lazy loads skip it even if the dialog is still open.
		if (ChatGroupIconCache.getInstance().getBoolean("red_packet_rule_flag", true)) {
			showFirstUseDialog();
			ChatGroupIconCache.getInstance().putBoolean("red_packet_rule_flag", false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//释放资源
		if (adapter != null ) {
			// The adapter is released along with the view, but the field still points to it.
			adapter.release();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	//启动提现activity
	private void startExtract() {
		Intent intent = new Intent(getActivity(), ExtracteAlpayActivity.class);
		// The amount is sent as a float extra; it stays 0 until setMoney stores a value.
		intent.putExtra("intent_data", money);
		startActivity(intent);
	}
	
	//重新加载红包列表
	private void reloadList() {
		// A refresh passes 0 as the reward id and asks for the loading dialog. The refresh time is
		// stamped once the request call returns, not when a reply comes in.
		loadRedPackets(0, true);
		
		//显示刷新时间
		listView2.setRefreshTime(DateUtils.formatTime(new Date()));
	}
	
	//加载更多列表项
	private void loadMore() {
		// Paging uses the adapter's last reward id as the cursor and shows no loading dialog.
		loadRedPackets(adapter.getLastRewardId(), false);
	}
	
	//请求服务器获得红包列表
	private void loadRedPackets(long latestRewardId, boolean showLoadingDlg){
		// The requester is built on the first load and reused for every later request.
		if (requester == null) {
			requester = new RedPacketRequester();
		}
		if (UserManager.getInstance() != null) {
			UserInfo userInfo = UserManager.getInstance().getCurrentUser();
			// With no user manager, no current user or no user id, nothing is requested and no
			// callback is made, so the list stays as it is.
			if (userInfo != null && userInfo.getUserId() != null) {
				requester.requestRedPackets(latestRewardId, 15, new RedPacketCallback(this, showLoadingDlg));
			}
		}
	}
	
	//提现规则
	private void showRuleDialog() {
		CyclingTextUtils.openWebPage(getActivity(), getString(R.string.red_packet_rule_url), getString(R.string.red_packet_rule_title), false);
	}
	
	//首次使用提现
	private void showFirstUseDialog() {
		//显示提示
		ConfirmDialog dlg = new ConfirmDialog(getActivity());
		dlg.setMessage(getString(R.string.red_packet_firstused_dlg_msg));
		dlg.setConfirmText(getString(R.string.i_know_label));
		// Buttons are hidden, and both auto-dismiss and back-cancel are turned off. The confirm
		// listener is given the dialog itself.
		dlg.hideButtons();
		dlg.setAutoDismiss(false);
		dlg.setCancelable(false);
		dlg.setOnConfirmListener(new FirstUseDialogListener(this, dlg));
		dlg.show();
	}
	
	/**
	 * Each helper takes the fragment as an explicit argument and reaches its private members.
	 */
	public static void invokeStartExtract(RedPacketFragment rpf){
		rpf.startExtract();
	}
	/**
	 * Returns the value it stored, so a caller can use it inside an expression.
	 */
	public static float setMoney(RedPacketFragment rpf,float m){
		rpf.money = m;
		return m;
	}
	public static void invokeShowRule(RedPacketFragment rpf){
		rpf.showRuleDialog();
	}
	public static void invokeLoadMore(RedPacketFragment rpf){
		rpf.loadMore();
	}
	public static void invokeReloadList(RedPacketFragment rpf){
		rpf.reloadList();
	}
	public static CustomXListView getListView(RedPacketFragment rpf){
		return rpf.listView2;
	}
	public static RedPacketAdapter getAdapter(RedPacketFragment rpf){
		return rpf.adapter;
	}
	public static float getMoney(RedPacketFragment rpf){
		return rpf.money;
	}
	public static TextView getTextView(RedPacketFragment rpf){
		return rpf.textView;
	}
}
