/*
 * Form for submitting a tyre size, width and circumference. The title's right button validates
 * that all three fields are filled, shows a loading message and parses the values. It then passes
 * them to WheelParamManager.updateWheelParams along with an UploadWheelCallback bound to this
 * activity. The static callFinishUpload and callShowToast let that outside code reach the private
 * finishUpload and the inherited showToast.
 */
package com.norbenex.client.business.cyclowatch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.UploadWheelCallback;
import unnamed.UploadFinishRunnable;
import unnamed.WheelParamManager;

/**
 * 上传车轮
 */
public class UploadWheelActivity extends BaseActivity implements View.OnClickListener {
    private EditText tyreSizeEt;
    private EditText tyreWidthEt;
    private EditText tyreCircumferenceEt;

    public UploadWheelActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void callFinishUpload(UploadWheelActivity activity) {
        activity.finishUpload();
    }

    public static void callShowToast(UploadWheelActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_wheel);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText(R.string.upload_wheel);
        TextView submitResult = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        submitResult.setVisibility(View.VISIBLE);
        submitResult.setOnClickListener(this);

        tyreWidthEt = (EditText) findViewById(R.id.tyre_width_et);
        tyreSizeEt = (EditText) findViewById(R.id.tyre_size_et);
        tyreCircumferenceEt = (EditText) findViewById(R.id.tyre_circumference_et);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            case R.id.secondary_page_title_btn_right:
                submitUpload();
                break;
            default:
                break;
        }
    }

    /**
     * Only emptiness is checked beforehand, so parsing relies on the fields holding numeric text.
     * Width and size accept decimals, while the circumference must be a whole number for parseInt.
     */
    private void submitUpload() {
        if (validateInput()) {
            showLoading(getString(R.string.upload_wheel_tip));
            float tyreWidth = Float.parseFloat(tyreWidthEt.getText().toString());
            float tyreSize = Float.parseFloat(tyreSizeEt.getText().toString());
            int tyreCircumference = Integer.parseInt(tyreCircumferenceEt.getText().toString());
            WheelParamManager.getInstance().updateWheelParams(tyreWidth, tyreSize, tyreCircumference,
                    new UploadWheelCallback(this));
        }
    }

    /**
     * Checks the fields in the order size, width, circumference, and shows a toast only for the
     * first empty one before returning false. Whitespace-only text counts as filled, because
     * TextUtils.isEmpty tests length alone.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(tyreSizeEt.getText().toString())) {
            showToast(getString(R.string.input_size_label));
        } else if (TextUtils.isEmpty(tyreWidthEt.getText().toString())) {
            showToast(getString(R.string.input_width_label));
        } else if (TextUtils.isEmpty(tyreCircumferenceEt.getText().toString())) {
            showToast(getString(R.string.input_circumference_label));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it posts UploadFinishRunnable to the
     * UI thread, so it can be called from a callback running on any thread.
     */
    private void finishUpload() {
        if (!isFinishing()) {
            runOnUiThread(new UploadFinishRunnable(this));
        }
    }
}
