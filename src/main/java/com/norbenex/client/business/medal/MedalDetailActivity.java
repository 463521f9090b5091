/*
 * Shows one medal's detail for a given user. onCreate inflates the layout, looks up the views and
 * reads the MedalInfo passed in the intent_data extra. When that MedalInfo and a positive userId
 * extra both exist, it starts a MedalRequestHelper detail request whose MedalDetailCallback holds
 * this activity. Results come back through the static showDetail into bindDetail, which loads the
 * icon, sets the description and fills the status line from formatStatus.
 */
package com.norbenex.client.business.medal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.medal.model.MedalDetailInfo;
import com.norbenex.client.business.medal.model.MedalInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

import unnamed.BackClickListener;
import unnamed.DateUtils;
import unnamed.MedalDetailCallback;
import unnamed.MedalRequestHelper;
import unnamed.UserManager;

public class MedalDetailActivity extends BaseActivity {

	private ImageView medalIcon;
	private TextView statusText;
	private TextView descText;

	private int userId;

	private MedalInfo medalInfo = null;
	private DisplayImageOptions imageOptions = DisplayImageOptionsFactory.userIconOptions();
	
	public static void showDetail(MedalDetailActivity context, MedalDetailInfo detail){
		context.bindDetail(detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal_detail);
		this.initViews();
		// Views are looked up before loadDetail starts the request, so they exist before any
		// detail can arrive.
		this.medalInfo = (MedalInfo) this.getIntent().getSerializableExtra(
				"intent_data");

		this.loadDetail();
	}

	private void initViews() {
		LinearLayout backbtn = (LinearLayout) this
				.findViewById(R.id.secondary_page_title_back);
		backbtn.setOnClickListener(new BackClickListener(this));

		TextView title = (TextView) this
				.findViewById(R.id.secondary_page_title_text);
		title.setText(R.string.madel_detail_title);

		this.medalIcon = (ImageView) this.findViewById(R.id.medal_icon_id);
		this.statusText = (TextView) this.findViewById(R.id.medal_statue_text_id);
		this.descText = (TextView) this.findViewById(R.id.medal_desp_text_id);
	}

	private void loadDetail() {
		if (this.medalInfo == null) {
			return;
		}

		// 获取要进入的用户ID
		this.userId = getIntent().getIntExtra("userId", -1);
		// A missing userId extra yields -1. Zero or negative ids, like a missing MedalInfo, mean
		// no request is sent and the layout keeps its defaults.
		if (userId <= 0) {
			return;
		}

		MedalRequestHelper request = new MedalRequestHelper();
		MedalDetailCallback callback =  new MedalDetailCallback(this);
		request.requestMedalDetail(this.userId, this.medalInfo.getMedalId(), callback);
	}

	private void bindDetail(MedalDetailInfo info) {
		// A null result leaves the screen unchanged.
		if (info == null) {
			return;
		}

		// A null or empty URL skips image loading and keeps the layout's icon.
		if (!TextUtils.isEmpty(info.getPicUrl())) {
			ImageLoader.getInstance().displayImage(info.getPicUrl(),
					this.medalIcon, this.imageOptions);
		}

		this.descText.setText(info.getMedalDescriptions());
		this.statusText.setText(formatStatus(info));
	}

	private String formatStatus(MedalDetailInfo info) {
		String statusStr = "";
		if (null == info) {
			return statusStr;
		}

		// isGrant == 1 takes precedence over isComplete, and if neither flag is 1 the status is an
		// empty string. With isComplete 1 and completePercent 87.5f, "%.2f" gives "87.50" for the
		// format string.
		if (info.getIsGrant() == 1) {
			// 已固化
			statusStr = this.formatGrantTime(info.getGrantTime());
		} else if (1 == info.getIsComplete()) {
			// 还未固化，但已经完成
			statusStr = String.format(
					this.getString(R.string.medal_complete_format_str),
					String.format("%.2f", info.getCompletePercent()));

			// Only when a current user exists and its id differs from userId is the other-user
			// wording used. Without a user manager or current user, the own-user wording stays.
			if (null != UserManager.peekInstance()
					&& null != UserManager.peekInstance().getCurrentUser()) {
				if (UserManager.peekInstance().getCurrentUser().getId() != this.userId) {
					statusStr = String.format(
							this.getString(R.string.medal_complete_format_str_other),
							String.format("%.2f", info.getCompletePercent()));
				}
			}

		}

		return statusStr;
	}

	private String formatGrantTime(String grantTimeStr) {
		String result = "";
		if (TextUtils.isEmpty(grantTimeStr)) {
			return result;
		}

		// grantTime must match this pattern. Date.getYear counts from 1900, but equality still
		// means the same calendar year, so a grant in the current year drops the year from the
		// output.
		Date d = DateUtils.parse(grantTimeStr, "yyyy-MM-dd HH:mm:ss");
		Date c = new Date();
		String formatStr = "";
		if (c.getYear() == d.getYear()) {
			formatStr = DateUtils.format(d, "MM月dd日    HH:mm");
		} else {
			formatStr = DateUtils.format(d, "yyyy年MM月dd日    HH:mm");
		}
		
		result = String.format(this.getString(R.string.medal_grant_time_format_str), formatStr);
		return result;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
