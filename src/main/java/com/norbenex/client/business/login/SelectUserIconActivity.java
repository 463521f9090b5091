/*
 * Lets the user take a photo or pick a gallery image, crops it to a temporary file, and returns
 * the cropped image's Uri. The camera uses request 1 and writes to a fresh captureUri. The gallery
 * uses request 2 and sets captureUri from the picked image. Both then call startCrop, which makes
 * a new temporary path and file Uri and hands both Uris to PhotoUtils.cropImage. The crop result
 * is handled as request 3. Success returns the Uri with RESULT_OK; failure deletes the temporary
 * file and returns RESULT_CANCELED. The Uris and path are saved in the instance state, so a
 * recreated activity can still finish the flow.
 */
package com.norbenex.client.business.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.norbenex.client.R;

import java.io.File;

import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.PhotoUtils;

public class SelectUserIconActivity extends Activity implements View.OnClickListener {
	private static final String logTag = SelectUserIconActivity.class
			.getSimpleName();
	/**
	 * A tap on this background area finishes without a result, so the caller sees RESULT_CANCELED.
	 */
	private RelativeLayout chooseIconLayout;//界面点击后区域
	private ImageButton cameraButton;//相机按钮
	private ImageButton galleryButton;//相册按钮
	/**
	 * captureUri is the crop source. iconFileUri and iconFilePath name the crop output file.
	 */
	private Uri captureUri;
	private Uri iconFileUri;
	private String iconFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_user_icon);
		// Restoring these fields lets onActivityResult find the capture and crop targets after the
		// activity was recreated while another app was in front.
		if (savedInstanceState != null) {
			captureUri = savedInstanceState.getParcelable("captureUri");
			iconFileUri = savedInstanceState.getParcelable("iconFileUri");
			iconFilePath = savedInstanceState.getString("iconFilePath");
		}

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("captureUri", captureUri);
		outState.putParcelable("iconFileUri", iconFileUri);
		outState.putString("iconFilePath", iconFilePath);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_icon_layout:
			finish();
			break;
		case R.id.btn_choose_icon_from_camera:
			// EXTRA_OUTPUT makes the camera write to captureUri. For request 1 the returned intent
			// is therefore not read.
			captureUri = PhotoUtils.createPhotoUri();
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
			startActivityForResult(cameraIntent, 1);
			break;
		case R.id.btn_choose_icon_from_gallery:
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			startActivityForResult(pickIntent, 2);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(logTag, "onAcitivtyResult:requestCode " + requestCode
				+ ",resultCode:" + resultCode);
		// A failed camera or gallery request only returns and leaves this screen open. A failed
		// crop removes its temporary file and closes with no data.
		if (resultCode != Activity.RESULT_OK) {
			if (requestCode == 3) {
				FileUtils.deleteFile(iconFilePath);
				finishWithResult(Activity.RESULT_CANCELED, null);
			}
			return;
		}
		if (requestCode == 2) {// picture from gallery
			if (data != null) {
				// The picked image's Uri replaces captureUri as the crop source. A null intent
				// skips cropping.
				captureUri = data.getData();
				startCrop();
			}
		} else if (requestCode == 1) {// capture from camera
			startCrop();
		} else if (requestCode == 3) {// crop finished
			// If iconFileUri is null, the source Uri is returned in its place.
			finishWithResult(Activity.RESULT_OK,
					iconFileUri == null ? captureUri : iconFileUri);
		}
	}

	/* 初始化控件 */
	private void initViews() {
		chooseIconLayout = (RelativeLayout) findViewById(R.id.choose_icon_layout);
		chooseIconLayout.setClickable(true);
		chooseIconLayout.setOnClickListener(this);
		cameraButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_camera);
		cameraButton.setOnClickListener(this);
		galleryButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_gallery);
		galleryButton.setOnClickListener(this);
	}

	private void startCrop() {
		// Each crop gets a new temporary path. It is stored so a failed crop can delete it and so
		// it survives recreation.
		iconFilePath = PhotoUtils.createTempIconPath();
		iconFileUri = Uri.fromFile(new File(iconFilePath));
		PhotoUtils.cropImage(this, captureUri, iconFileUri);
	}

	/* 使该界面销毁，并回传data数据 */
	private void finishWithResult(int resultCode, Uri resultUri) {
		Intent intent = new Intent();
		// With a null Uri the intent carries no data, as in the cancel path.
		if (resultUri != null) {
			intent.setData(resultUri);
		}
		setResult(resultCode, intent);
		finish();
	}

}
