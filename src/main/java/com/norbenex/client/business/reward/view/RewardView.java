/*
 * Red packet card with two stages. Binding shows the packet's reward text and resets it to
 * unopened. The first OK tap opens it: it shows the amount, the opened image, a share label and
 * the packet's content text. Later OK taps go to the OK listener, and the close button always goes
 * to the close listener.
 */
package com.norbenex.client.business.reward.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.reward.model.RedPacketInfo;

/**
*@Description 红包view
*/
public class RewardView extends RelativeLayout implements View.OnClickListener {
	//红包详细信息
	private RedPacketInfo redPacketInfo = null;
	//开红包前背景
	private ImageView imageView;
	//关闭按钮
	private ImageView closeButton;
	//描述文字
	private TextView contentView;
	//按钮
	private FancyButton okButton;
	//是否已经开启
	private boolean opened = false;
	
	//已获得奖励文字和数字区域
	private LinearLayout moneyGroup = null;
	//钱数
	private TextView moneyView;
	
	//监听器
	private OnClickListener closeListener = null;
	private OnClickListener okListener = null;
	
	public RewardView(Context context) {
		// The shorter constructors pass null attributes and a default style of 0, so every path
		// ends in initViews.
		this(context, null);
	}
	
	public RewardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RewardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		//加载布局
		inflate(getContext(), R.layout.reward_redpacket_view, this);
		
		//背景图片
		imageView = (ImageView) findViewById(R.id.reward_img_id);
		//关闭按钮
		closeButton = (ImageView) findViewById(R.id.reward_close_btn_id);
		//描述文字
		contentView = (TextView) findViewById(R.id.reward_content_id);
		//按钮
		okButton = (FancyButton) findViewById(R.id.reward_ok_btn_id);
		//已获得奖励部分
		moneyGroup = (LinearLayout) findViewById(R.id.reward_money_group_id);
		// The money area stays hidden until the packet is opened.
		moneyGroup.setVisibility(View.GONE);
		//钱数
		moneyView = (TextView) findViewById(R.id.reward_money_view_id);
		
		//设置监听器
		closeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
	
	//绑定红包信息
	public void bindRedPacketInfo(RedPacketInfo redPacketInfo) {
		// A null packet is ignored, and the earlier packet and state stay as they were.
		if (redPacketInfo != null) {
			this.redPacketInfo = redPacketInfo;
			// If the reward text is empty, the label keeps its earlier text; otherwise the text is
			// rendered as HTML.
			if (!TextUtils.isEmpty(redPacketInfo.getRewardContent())) {
				contentView.setText(Html.fromHtml(redPacketInfo.getRewardContent()));
			}
			opened = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//关闭按钮
		case R.id.reward_close_btn_id:
			if (closeListener != null) {
				closeListener.onClick(v);
			}
			break;
		//确定按钮
		case R.id.reward_ok_btn_id:
			// The order matters: opened is checked before showOpened sets it, so the first tap
			// only opens the packet. The listener fires from the second tap on.
			if (opened && okListener != null) {
				okListener.onClick(v);
			}
			if (!opened) {
				//未领取时
				showOpened();
			}
			break;
		}
	}
	
	//开启领取
	private void showOpened() {
		// Relies on bindRedPacketInfo having stored a packet, since both the amount and the
		// content are read from it.
		opened = true;
		//显示领取得到的金额
		moneyGroup.setVisibility(View.VISIBLE);
		imageView.setImageResource(R.drawable.img_reward_opened);
		//显示金额数字
		String moneyStr = String.format(getResources().getString(R.string.redpacket_dlg_money_format_str)
				, String.format("%.2f", redPacketInfo.getMoney()));
		// For example, money 1.5 is formatted as "1.50" and then put into the resource format
		// string.
		moneyView.setText(moneyStr);
		//立即分享按钮
		okButton.setText(getResources().getString(R.string.share_now_label));
		//设置描述内容
		if (!TextUtils.isEmpty(redPacketInfo.getContent())) {
			contentView.setText(Html.fromHtml(redPacketInfo.getContent()));
		}
	}
	
	//关闭监听器
	public void setOnCloseListener(OnClickListener closeListener) {
		this.closeListener = closeListener;
	}
	
	//确定按钮监听器
	public void setOnOkListener(OnClickListener okListener) {
		this.okListener = okListener;
	}
}
