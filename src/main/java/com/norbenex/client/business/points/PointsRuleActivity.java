/*
 * Shows the points rules as text from an HTML string resource under a title bar. The back button
 * is the only interaction, and it closes the screen.
 */
package com.norbenex.client.business.points;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class PointsRuleActivity extends BaseActivity implements View.OnClickListener {

	private TextView ruleText = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_rule);
		
		initViews();
	}
	
	private void initViews() {
		LinearLayout backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		backButton.setOnClickListener(this);
		
		TextView titleView = (TextView)findViewById(R.id.secondary_page_title_text);
		titleView.setText(R.string.points_title);
		
		ruleText = (TextView) findViewById(R.id.points_rule_text_id);
		// Html.fromHtml parses the resource string, so its markup is shown as styled text and not
		// as raw tags.
		ruleText.setText(Html.fromHtml(getString(R.string.points_rule_desp_str)));
	}
	
	@Override
	public void onDestroy() {
		// Only the base class cleanup runs; this screen holds nothing else to release.
		super.onDestroy();
		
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
	
	

}
