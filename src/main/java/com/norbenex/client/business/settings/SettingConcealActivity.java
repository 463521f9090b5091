/*
 * Shows a privacy settings screen with three image switches whose on or off state is held only in
 * boolean fields of this activity. onCreate prepares a progress dialog and calls initViews, which
 * draws each switch in its normal look and sends its clicks, and the back button's, to onClick.
 * onClick flips the matching flag through toggleBackground, and the back button finishes the
 * activity.
 */
package com.norbenex.client.business.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.ActivityStack;
import unnamed.Logger;

public class SettingConcealActivity extends BaseActivity implements View.OnClickListener {
	private final String tag = SettingConcealActivity.class.getSimpleName();

	private ProgressDialog progressDialog;
	private LinearLayout titleBackLayout;
	private TextView titleText;
	private ImageView addFriendValidate;// 加我为好友需要验证
	private ImageView recommendFriendValidate;// 是否允许别人搜索到我
	private ImageView allVisibleValidate;// 是否允许所有好友可见

	/**
	 * All three flags start false to match the normal drawable initViews sets, and each must stay
	 * in step with its image.
	 */
	private boolean addFriendEnabled = false;// 加我为好友验证是否开启
	private boolean recommendFriendEnabled = false; // 是否允许别人搜索到我状态
	private boolean allVisibleEnabled = false; // 是否允许所有好友可见状态

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(tag, "onCreate");
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		setContentView(R.layout.activity_conceal);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		progressDialog.setCancelable(false);
		initViews();
	}

	private void initViews() {
		titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText("隐私");
		addFriendValidate = (ImageView) findViewById(R.id.add_friend_validate);
		addFriendValidate.setBackgroundResource(R.drawable.conceal_button_normal);
		recommendFriendValidate = (ImageView) findViewById(R.id.recommend_friend_validate);
		recommendFriendValidate.setBackgroundResource(R.drawable.conceal_button_normal);
		allVisibleValidate = (ImageView) findViewById(R.id.all_visible_validate);
		allVisibleValidate.setBackgroundResource(R.drawable.conceal_button_normal);
		addFriendValidate.setOnClickListener(this);
		recommendFriendValidate.setOnClickListener(this);
		allVisibleValidate.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		Logger.debug(tag, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Clicks from views with any other id fall through and do nothing.
		switch (v.getId()) {
		case R.id.add_friend_validate:
			addFriendEnabled = toggleBackground(addFriendValidate,
					addFriendEnabled);
			break;
		case R.id.recommend_friend_validate:
			recommendFriendEnabled = toggleBackground(
					recommendFriendValidate, recommendFriendEnabled);
			break;
		case R.id.all_visible_validate:
			allVisibleEnabled = toggleBackground(
					allVisibleValidate, allVisibleEnabled);
			break;

		case R.id.secondary_page_title_back:
			finish();
			break;
		}
	}

	/**
	 * Shows the select drawable when the flag was false and the normal one when it was true, then
	 * returns the flipped flag; the caller must store it, since Java passes the boolean by value.
	 * For example, false sets select and returns true.
	 */
	public boolean toggleBackground(View v, boolean toggle) {
		if (toggle) {
			v.setBackgroundResource(R.drawable.conceal_button_normal);
		}
		// Exactly one branch runs, because toggle is not changed until after both checks.
		if (!toggle) {
			v.setBackgroundResource(R.drawable.conceal_button_select);
		}
		toggle = !toggle;
		return toggle;
	}

}
