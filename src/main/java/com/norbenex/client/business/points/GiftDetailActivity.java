/*
 * Shows the detail page of one points gift. onCreate reads the gift from the launching intent and
 * closes the screen if none was passed. It then shows the gift's name at once and requests the
 * full detail through PointsApi, handing a GiftDetailCallback this activity. The static
 * bindGiftFrom and showMessageFrom methods let the callback reach the private bindGift and the
 * toast. bindGift turns the detail into six label and content rows for the adapter and loads the
 * picture.
 */
package com.norbenex.client.business.points;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.points.model.GiftDetailModel;
import com.norbenex.client.business.points.model.GiftItemModel;
import com.norbenex.client.business.points.model.PointsGiftModel;
import com.norbenex.client.customview.listview.ListViewFitScrollView;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftDetailCallback;
import unnamed.GiftItemAdapter;
import unnamed.PointsApi;

public class GiftDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView picImage;
	private TextView nameText;
	private ListViewFitScrollView listView;
	private GiftItemAdapter adapter = null;
	/**
	 * Set in onCreate from the intent; every later method runs only after the null check there, so
	 * they can rely on it being present.
	 */
	private PointsGiftModel gift = null;
	/**
	 * Created on the first successful bind and reused afterwards.
	 */
	private DisplayImageOptions displayOptions = null;
	
	// Entry points for the gift detail request callback.
	public static void bindGiftFrom(GiftDetailActivity giftDetailActivity, GiftDetailModel giftDetail) {
		giftDetailActivity.bindGift(giftDetail);
	}
	
	public static void showMessageFrom(GiftDetailActivity giftDetailActivity, String message) {
		giftDetailActivity.showToast(message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_goods_detail);
		
		// A missing or absent "intent_data" extra yields null here.
		gift = (PointsGiftModel)getIntent().getSerializableExtra("intent_data");
		if (gift == null) {
			// finish alone does not end onCreate, so the return is needed; otherwise initViews
			// would dereference the null gift.
			finish();
			return;
		}
		
		initViews();
	}

	private void initViews() {
		LinearLayout backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		
		TextView titleView = (TextView)findViewById(R.id.secondary_page_title_text);
		titleView.setText(R.string.good_title);
		
		picImage = (ImageView) findViewById(R.id.gift_pic_id);
		nameText = (TextView) findViewById(R.id.gift_name_id);
		listView = (ListViewFitScrollView) findViewById(R.id.listview_id);

		adapter = new GiftItemAdapter(this);
		listView.setAdapter(adapter);
		
		// Uses the name from the intent's model so the header is filled while the detail request
		// is in flight; bindGift later overwrites it with the detail's name.
		nameText.setText(gift.getGiftName());
		loadGift();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (adapter != null) {
			adapter.clear();
			adapter = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void loadGift() {
		PointsApi api = new PointsApi();
		api.requestGiftDetail(gift.getGiftId(), new GiftDetailCallback(this));
	}
	
	private void bindGift(GiftDetailModel giftDetail) {
		// A null detail leaves the intent's name, an empty list and no picture.
		if (giftDetail == null) {
			return;
		}
		
		if (displayOptions == null) {
			displayOptions = DisplayImageOptionsFactory.cachedOptions();
		}
		nameText.setText(giftDetail.getGiftName());
		// Rows are built in a fixed order: rule, valid time, range, description, order flow and
		// tip. Each pairs a label string resource with the matching detail field.
		List<GiftItemModel> dataList = new ArrayList<GiftItemModel>();
		dataList.add(new GiftItemModel(getString(R.string.gift_rule_label), giftDetail.getRule()));
		dataList.add(new GiftItemModel(getString(R.string.gift_valid_time_label), giftDetail.getExchangeTime()));
		dataList.add(new GiftItemModel(getString(R.string.gift_sport_range_label), giftDetail.getRange()));
		dataList.add(new GiftItemModel(getString(R.string.gift_desp_label), giftDetail.getDescriptions()));
		dataList.add(new GiftItemModel(getString(R.string.gift_order_label), giftDetail.getFlow()));
		dataList.add(new GiftItemModel(getString(R.string.gift_tip_label), giftDetail.getNote()));
		adapter.addItems(dataList);
		
		// The picture is requested only for a non-empty URL; otherwise the ImageView keeps what
		// the layout gives it.
		if (!TextUtils.isEmpty(giftDetail.getPicUrl())) {
			ImageLoader.getInstance().displayImage(giftDetail.getPicUrl(), picImage, displayOptions);
		}
		
	}
	
}
