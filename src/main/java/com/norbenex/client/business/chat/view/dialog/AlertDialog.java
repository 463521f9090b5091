/*
 * Shows a dialog-styled screen with a message and an optional text input, and reports the user's
 * choice to the caller through the activity result. onCreate reads the message, list position,
 * message id and input visibility from the launching intent. confirm sends the position, the typed
 * text and the message id back with RESULT_OK, while cancel or an outside touch just finishes.
 */
package com.norbenex.client.business.chat.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class AlertDialog extends BaseActivity implements View.OnClickListener{

	private TextView contentPrefix;
	private EditText inputEdit;
	private TextView confirmButton;
	private TextView cancelButton;
	private View dividerView;
	/**
	 * List position supplied by the caller, -1 when the extra is absent; it is sent back unchanged
	 * on confirm.
	 */
	private int position;
	private String msgId;
	private boolean editTextShown;
	
	public AlertDialog() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_with_input);
		contentPrefix = (TextView) findViewById(R.id.dialog_content_prefix);
		inputEdit = (EditText) findViewById(R.id.dialog_content_input);
		confirmButton = (TextView) findViewById(R.id.dialog_select_confirm);
		cancelButton = (TextView) findViewById(R.id.dialog_select_cancel);
		dividerView = findViewById(R.id.dialog_btn_divider);
		//确定信息
		String strContent = this.getIntent().getStringExtra("msg");
		this.getIntent().getStringExtra("title");
		position = this.getIntent().getIntExtra("position", -1);
		msgId = this.getIntent().getStringExtra("msg_id");
		this.getIntent().getBooleanExtra("titleIsCancel", false);
		this.getIntent().getBooleanExtra("cancel", false);
		editTextShown = this.getIntent().getBooleanExtra("editTextShow", false);
		this.getIntent().getStringExtra("forwardImage");
		this.getIntent().getStringExtra("edit_text");
		// GONE rather than INVISIBLE, so a hidden input takes no layout space.
		inputEdit.setVisibility(editTextShown ? View.VISIBLE : View.GONE);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		if(strContent!=null){
			contentPrefix.setText(strContent);
		}
	}
	
	public void confirm() {
		// The text is read even when the input is hidden, so the caller gets whatever the field
		// holds, normally an empty string.
		setResult(RESULT_OK, new Intent()
					.putExtra("position", position)
					.putExtra("edittext", inputEdit.getText().toString())
					.putExtra("msg_id", msgId));
		finish();
	}
	
	public void cancel() {
		// No result is set here, so the caller receives the default canceled result with no
		// extras.
		finish();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity, meaning one no child view consumed, closes it
		// without a result.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_select_cancel:
			cancel();
			break;
		case R.id.dialog_select_confirm:
			confirm();
			break;
		default:
			break;
		}
	}
	
}
