package com.norbenex.client.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbenex.client.R;

/**
 * Edits one line of text: takes it as the extra "intent_data" and, on 完成, hands the edited
 * text back under the same key (a cycling record's title, from CyclingHistoryActivity).
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {

	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_remark);
		editText = (EditText) findViewById(R.id.et_mark_txt);
		((TextView) findViewById(R.id.secondary_page_title_text)).setText("修改标题");
		TextView confirmButton = (TextView) findViewById(R.id.tv_handler);
		confirmButton.setText("完成");
		confirmButton.setOnClickListener(this);
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);

		String text = getIntent().getStringExtra("intent_data");
		if (text != null) {
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_handler) {
			Intent data = new Intent();
			data.putExtra("intent_data", editText.getText().toString().trim());
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
