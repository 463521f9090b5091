/*
 * Lets the user crop an image passed by URI, optionally rotate it, and save the crop to a file
 * path given in the intent. parseIntent loads the scaled source bitmap and reads the output path
 * and crown proportion. initViews hands these to ClipImageLayout. confirmClip takes the layout's
 * clip, picks a JPEG-style quality from its pixel count and writes the file before finishing. If
 * the source cannot load or no output path is given, the activity finishes immediately. The source
 * bitmap is recycled in onDestroy.
 */
package com.norbenex.client.business.clipimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.clipimage.ClipImageLayout;

import unnamed.BitmapUtil;
import unnamed.BitmapUtils;
import unnamed.FileUtils;
import unnamed.Logger;

/**
 * 图片裁剪
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

	/** view object */
	private LinearLayout backLayout;
	private TextView titleText;
	private Button confirmButton;
	private ImageButton rotateButton;
	private ClipImageLayout clipImageLayout;

    /** data */
	private final String tag = this.getClass().getSimpleName();

	private String outputPath;
	private Bitmap clippedBitmap;
	private Bitmap sourceBitmap;
	private float rotation = 0.0f;
	private double crownProportion = 1D;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);
		
		if (!parseIntent(getIntent())) {			
        	Logger.error(tag , "invalid input params, should set PARAM_SOURCE_URI & PARAM_OUTPUT_IMG_FILE.");
        	finish();
        	return;
		}
		
		initViews();
	}
	
	/**
	 * Returns true only when the source bitmap loaded and the output path is non-empty. The crown
	 * proportion is read either way, defaulting to 1 when absent.
	 */
	private boolean parseIntent(Intent data) {
		boolean ret = false;
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				sourceBitmap = loadBitmap(uri);
			}
			outputPath 	= data.getStringExtra("PARAM_OUTPUT_IMG_FILE");
			
			if (sourceBitmap != null && !TextUtils.isEmpty(outputPath)) {
				ret = true;				
			}
			
			// 从intent拿取crownProportion值，没有就默认为1（正常比例）
			crownProportion = data.getDoubleExtra("CrownProportion", 1D);
		}
		return ret;
	}
	
	private void initViews() {
		clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_img_layout);
		clipImageLayout.setCrownProportion(crownProportion);
		// 标题栏
		titleText = (TextView) findViewById(R.id.title_with_text_btn_text);
		titleText.setText(getResources().getString(R.string.title_clip_image));
		backLayout = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
		backLayout.setOnClickListener(this);
		
		confirmButton = (Button) findViewById(R.id.title_with_text_btn_opreation);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		// 裁剪动作
		rotateButton = (ImageButton) findViewById(R.id.clip_rotate);
		rotateButton.setOnClickListener(this);
		// 原图
		if (sourceBitmap != null) {
			clipImageLayout.setSourceBitmap(sourceBitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_with_text_btn_back: // 取消裁剪
			finishWithResult();
			break;
		case R.id.title_with_text_btn_opreation: // 确定裁剪
			confirmClip();
			break;
		case R.id.clip_rotate: // 旋转
			rotateImage();
			break;
		}
	}
	
	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}
	
	/** 旋转90度 */
	private void rotateImage() {
		// Rotation cycles through 90, 180, 270, 0: from 270, adding 90 gives 360, and 360 % 360 is
		// 0.
		rotation += 90.0F;
		rotation = rotation % 360;
		clipImageLayout.setImageRotation(rotation);
	}
	
	/** 确认裁剪 */
	private void confirmClip() {
		clippedBitmap = clipImageLayout.clip();
		if (clippedBitmap != null) {
			// Pixel count of the clip, e.g. 1000 x 1000 gives 1,000,000, which falls in the >=
			// 518400 branch and gets quality 90.
			long size = clippedBitmap.getWidth() * clippedBitmap.getHeight();
			Logger.info(tag, "confirmClip | size="+size);
			
			// 根据图片尺寸选择保存质量
			int quality = 100;
			// Larger clips get lower quality: above 1166400 pixels 70, exactly 1166400 pixels 80,
			// from 518400 up 90, below that 100.
			if (size > 1166400L) {
				quality = 70;
			} else if (size == 1166400L) {
				quality = 80;
			} else if (size >= 518400L) {
				quality = 90;
			} else {
				quality = 100;
			}
			FileUtils.saveBitmapToFile(clippedBitmap, outputPath, quality);
		}
		// RESULT_OK is set even when clip() returned null and nothing was saved.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The isRecycled check avoids recycling twice. Nulling the field drops the reference.
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
	}
	
	/** 加载图片 */
	private Bitmap loadBitmap(Uri sourceUri) {
		Bitmap bmp = null;
		try {
			// The image is scaled against the screen width. Any exception is swallowed and null is
			// returned, which makes parseIntent fail.
			bmp = BitmapUtil.loadScaledBitmap(sourceUri, getContentResolver(), BitmapUtils.getScreenWidth());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}
	
}
