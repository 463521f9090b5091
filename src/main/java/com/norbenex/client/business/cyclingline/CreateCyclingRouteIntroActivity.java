/*
 * Edits a route introduction. The text passed in as "intent_data" is prefilled, and Next returns
 * the edited text under the same key with RESULT_OK. Back finishes without setting a result.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class CreateCyclingRouteIntroActivity  extends BaseActivity implements View.OnClickListener {

	private EditText introEdit;
	private Button nextButton;
	private String initialIntro = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_route_intro);
		this.initialIntro = getIntent().getStringExtra("intent_data");
		initViews();
	}

	private void initViews() {
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		leftBtn.setOnClickListener(this);
		TextView title = ((TextView) findViewById(R.id.secondary_page_title_text));
		title.setText("发布路书");
		
		introEdit = (EditText) findViewById(R.id.edit_introduction);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		if( ! TextUtils.isEmpty(this.initialIntro)) {
			introEdit.setText(this.initialIntro);
		}
		// Selects the whole text so that typing replaces the prefilled introduction; with an empty
		// field the selection is 0 to 0.
		introEdit.setSelection(0, introEdit.getText().length());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.secondary_page_title_back:
				finish();
				break;
			case R.id.btn_next:
				Intent intent = new Intent();
				// The text is returned even when it is empty; the caller decides whether to accept
				// it.
				intent.putExtra("intent_data", introEdit.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}
}
