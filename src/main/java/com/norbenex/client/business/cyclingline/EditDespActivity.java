/*
 * Screen where the user types a free-text introduction that goes back to the caller as an activity
 * result. onCreate reads the title from the starting intent's "titleLabel" extra before initViews
 * puts it in the title bar. The back control goes back without setting a result. The next button
 * packs the typed text under "EditDespActivity.Introduction", sets RESULT_OK and finishes.
 */
package com.norbenex.client.business.cyclingline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class EditDespActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout backButton;		//返回键
	private TextView titleText;		//中间的标题栏
	private Button nextButton;
	private EditText introductionEdit = null;
	
	//标题栏显示的文字
	private String introduction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_desp);
		
		// This must be read before initViews runs, because initViews copies it into the title bar.
		introduction = this.getIntent().getStringExtra("titleLabel");
		
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.secondary_page_title_back:
				onBackPressed();
				break;
			case R.id.btn_next:
				submitIntroduction();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 初始化
	 */
	private void initViews(){
		nextButton = (Button)findViewById(R.id.btn_next);
		backButton = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		titleText.setText(introduction);
		introductionEdit = (EditText)findViewById(R.id.edit_introduction);
		
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}
	
	private void submitIntroduction(){
		// This local hides the title field of the same name. An empty edit box still returns
		// RESULT_OK, with an empty string, so callers must cope with blank text.
		String introduction = introductionEdit.getText().toString();
 
        Intent data = new Intent();
        data.putExtra("EditDespActivity.Introduction", introduction);
        // The extra key must match the one the caller reads back in its onActivityResult.
        setResult(RESULT_OK, data);
        finish();
	}
}
