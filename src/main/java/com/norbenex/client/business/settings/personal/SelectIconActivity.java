/*
 * Lets the user take a photo or pick one from the gallery, crops it to a requested aspect ratio,
 * and returns the resulting image Uri to the caller. Callers start it through createIntent, which
 * stores the ratio as extras that onCreate reads back with a default of 1. Request code 1 is the
 * camera, 2 is the gallery and 3 is the crop. The first two lead to launchCrop, and a successful
 * crop finishes with the output Uri. cameraUri, cropUri and cropPath are saved in the instance
 * state so a re-created activity can still complete the flow.
 */
package com.norbenex.client.business.settings.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import java.io.File;

import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.PhotoUtils;

public class SelectIconActivity extends Activity implements View.OnClickListener {
    private static final String TAG = SelectIconActivity.class.getSimpleName();
    /**
     * The extra and state keys are prefixed with the class name to keep them apart from other keys
     * in the same intent or bundle.
     */
    private static final String EXTRA_ASPECT_X = "SelectIconActivity.aspectx";
    private static final String EXTRA_ASPECT_Y = "SelectIconActivity.aspecty";
    private static final String STATE_CAMERA_URI = "SelectIconActivity.cameraUri";
    private static final String STATE_CROP_URI = "SelectIconActivity.cropUri";
    private static final String STATE_CROP_PATH = "SelectIconActivity.cropPath";

    private RelativeLayout chooseIconLayout;
    private ImageButton cameraButton;
    private ImageButton galleryButton;

    private Uri cameraUri;
    private Uri cropUri;

    private String cropPath;

    /**
     * The default ratio is 1:1, which is also used when the intent carries no aspect extras.
     */
    private int aspectX = 1;
    private int aspectY = 1;

    public SelectIconActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final Intent createIntent(Context context, int aspectX, int aspectY) {
        Intent i = new Intent(context, SelectIconActivity.class);
        i.putExtra(EXTRA_ASPECT_X, aspectX);
        i.putExtra(EXTRA_ASPECT_Y, aspectY);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_user_icon);

        initViews();

        aspectX = getIntent().getIntExtra(EXTRA_ASPECT_X, 1);
        aspectY = getIntent().getIntExtra(EXTRA_ASPECT_Y, 1);

        // Restores the Uris and the path saved in onSaveInstanceState, because this activity may
        // be re-created while the camera, gallery or crop screen is in front. Without this, a
        // later onActivityResult would find them null.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            cropUri = savedInstanceState.getParcelable(STATE_CROP_URI);
            cropPath = savedInstanceState.getString(STATE_CROP_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
        outState.putParcelable(STATE_CROP_URI, cropUri);
        outState.putString(STATE_CROP_PATH, cropPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_choose_icon_from_camera:
            // The capture target Uri is created before launching, so the camera writes to a known
            // location that launchCrop then reads through cameraUri.
            cameraUri = PhotoUtils.createPhotoUri();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraIntent.putExtra("return-data", true);
            startActivityForResult(cameraIntent, 1);
            break;

        case R.id.btn_choose_icon_from_gallery:
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 2);
            break;

        // Tapping the outer layout closes the activity without setting a result.
        case R.id.choose_icon_layout:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.debug(TAG, "onAcitivtyResult:requestCode " + requestCode + ",resultCode:" + resultCode);

        // A non-OK result only acts on request code 3, where the temporary crop file is deleted
        // and the caller gets RESULT_CANCELED. A cancelled camera or gallery screen just returns
        // and leaves this activity open.
        if (resultCode != RESULT_OK) {

            if (requestCode == 3) {
                FileUtils.deleteFile(cropPath);
                finishWithResult(Activity.RESULT_CANCELED, null);
            }
            return;
        }

        // The gallery result's Uri replaces cameraUri so launchCrop uses it as the source. A null
        // intent skips cropping.
        if (requestCode == 2) {
            if (data != null) {
                cameraUri = data.getData();
                launchCrop();
            }
        } else if (requestCode == 1) {
            launchCrop();
        } else if (requestCode == 3) {
            // Returns cropUri, and falls back to cameraUri only when no crop Uri was set.
            finishWithResult(Activity.RESULT_OK, cropUri == null ? cameraUri : cropUri);
        }
    }

    private void initViews() {

        chooseIconLayout = (RelativeLayout) findViewById(R.id.choose_icon_layout);
        chooseIconLayout.setClickable(true);
        chooseIconLayout.setOnClickListener(this);

        cameraButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_camera);
        cameraButton.setOnClickListener(this);

        galleryButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_gallery);
        galleryButton.setOnClickListener(this);
    }

    /**
     * Each crop gets a fresh temporary path, kept in cropPath so the file can be deleted if the
     * crop is cancelled.
     */
    private void launchCrop() {
        cropPath = PhotoUtils.createTempIconPath();
        cropUri = Uri.fromFile(new File(cropPath));
        PhotoUtils.cropImage(this, cameraUri, cropUri, aspectX, aspectY);
    }

    /**
     * A result intent is set every time, and carries data only when a Uri is given.
     */
    private void finishWithResult(int resultCode, Uri imageUri) {
        Intent result = new Intent();
        if (imageUri != null) {
            result.setData(imageUri);
        }
        setResult(resultCode, result);
        finish();
    }
}
