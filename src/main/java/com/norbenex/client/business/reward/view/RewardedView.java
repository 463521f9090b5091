/*
 * Red packet card that is already open. It uses the same layout as the unopened card but starts
 * with the opened image and the money area visible. Binding fills in the amount, the share label
 * and the content text. Both buttons pass taps straight to their listeners, with no stage in
 * between.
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
*@Description 得到红包后的奖励view界面
*/
public class RewardedView extends RelativeLayout implements View.OnClickListener {

	//红包信息
	private RedPacketInfo redPacketInfo = null;
	//背景图片
	private ImageView imageView;
	//关闭按钮
	private ImageView closeButton;
	//描述文字
	private TextView contentView;
	//按钮
	private FancyButton okButton;
	
	//已获得奖励文字和数字区域
	private LinearLayout moneyGroup = null;
	//钱数
	private TextView moneyView;
	
	//监听器
	private OnClickListener closeListener = null;
	private OnClickListener okListener = null;
	
	public RewardedView(Context context) {
		// The shorter constructors pass null attributes and style 0 to the full one, and it builds
		// the views.
		this(context, null);
	}
	
	public RewardedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RewardedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		//加载布局
		inflate(getContext(), R.layout.reward_redpacket_view, this);
		
		//背景图片
		imageView = (ImageView) findViewById(R.id.reward_img_id);
		// The opened image is set at construction, since this card has no unopened stage.
		imageView.setImageResource(R.drawable.img_reward_opened);
		//关闭按钮
		closeButton = (ImageView) findViewById(R.id.reward_close_btn_id);
		//描述文字
		contentView = (TextView) findViewById(R.id.reward_content_id);
		//按钮
		okButton = (FancyButton) findViewById(R.id.reward_ok_btn_id);
		//已获得奖励部分
		moneyGroup = (LinearLayout) findViewById(R.id.reward_money_group_id);
		moneyGroup.setVisibility(View.VISIBLE);
		//钱数
		moneyView = (TextView) findViewById(R.id.reward_money_view_id);
		
		//设置监听器
		closeButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
	
	public void bindRedPacketInfo(RedPacketInfo redPacketInfo) {
		// A null packet is ignored, and values from any earlier binding stay on screen.
		if (redPacketInfo != null) {
			this.redPacketInfo = redPacketInfo;
			//显示金额数字
			String moneyStr = String.format(getResources().getString(R.string.redpacket_dlg_money_format_str)
					, String.format("%.2f", redPacketInfo.getMoney()));
			// The amount is formatted to two decimals, so 3 becomes "3.00", before it goes into
			// the resource format string.
			moneyView.setText(moneyStr);
			//立即分享按钮
			okButton.setText(getResources().getString(R.string.share_now_label));
			//设置描述内容
			if (!TextUtils.isEmpty(redPacketInfo.getContent())) {
				contentView.setText(Html.fromHtml(redPacketInfo.getContent()));
			}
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
			// Every OK tap goes straight to the listener; with no listener set, the tap does
			// nothing.
			if (okListener != null) {
				okListener.onClick(v);
			}
			break;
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
