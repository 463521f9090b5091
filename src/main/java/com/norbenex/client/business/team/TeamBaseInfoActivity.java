/*
 * Shows a read-only page that puts a value and its description, taken as string extras from the
 * launching intent, into two text views under a fixed title; the close button and the back area
 * both just go back.
 */
package com.norbenex.client.business.team;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

/**
 * 查看传入的文字和说明
 */
public class TeamBaseInfoActivity extends BaseActivity implements OnClickListener {

    private TextView titleText;
    private LinearLayout backLayout;
	private Button closeButton;
	private TextView despText;
	private TextView valueText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_base_info);

		titleText = (TextView) this.findViewById(R.id.secondary_page_title_text);
		backLayout = (LinearLayout) this.findViewById(R.id.secondary_page_title_back);
		closeButton = (Button) this.findViewById(R.id.close);
		titleText.setText("查看");
		despText = (TextView) this.findViewById(R.id.value_desp);
		valueText = (TextView) this.findViewById(R.id.value);
		
		// The keys must match the ones TeamDetailActivity.openTeamInfo puts in the intent. An
		// absent extra gives null here, and setText then shows empty text rather than failing.
		String desp = getIntent().getStringExtra("TeamBaseInfoActivity.Desp");
		String title = getIntent().getStringExtra("TeamBaseInfoActivity.Value");
		valueText.setText(title);
		despText.setText(desp);
		
		closeButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the close button and the back layout register this listener, so no view id check is
		// needed here.
		onBackPressed();
	}

}
