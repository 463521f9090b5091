/*
 * Static screen that shows an asset image as its background under a secondary title bar. Tapping
 * the title bar's back area finishes the screen. The background bitmap is loaded in initViews and
 * recycled in onDestroy, so it lives only as long as the activity.
 */
package com.norbenex.client.business.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.BitmapUtil;

public class ActivityHomeActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout titleBackLayout;
	private TextView titleText;
	private ImageButton searchButton;
	
	private ImageView backgroundImage;
	private Bitmap backgroundBitmap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_home);
		
		initViews();
	}

	
	private void initViews() {
		backgroundImage = (ImageView) findViewById(R.id.activity_bg);
		// Kept in a field rather than only handed to the view, so onDestroy can recycle it.
		backgroundBitmap = BitmapUtil.loadAssetBitmap(this, "imgs/activity_bg.jpg");
		backgroundImage.setImageBitmap(backgroundBitmap);
		
		titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleBackLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.secondary_page_title_text);
		titleText.setText(getResources().getString(R.string.title_activity_home));
		
		searchButton = (ImageButton) findViewById(R.id.secondary_page_title_btn_search);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			closeActivity();
			break;

		default:
			break;
		}
	}

	private void closeActivity() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Checking isRecycled avoids recycling a bitmap twice.
		if(backgroundBitmap != null && ! backgroundBitmap.isRecycled()){
			backgroundBitmap.recycle();
		}
	}
}
