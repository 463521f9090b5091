/*
 * Shows two display-mode rows and returns the picked one to the caller. The first row, labelled
 * from cyclowatch_show_model_auto_label, returns 0; the second, labelled from
 * cyclowatch_show_model_manual_label, returns 1. The value goes in the int extra "intent_data"
 * with RESULT_OK. The back control finishes without setting a result.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class CycloWatchShowModelSetActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The row decides the result value: model1Item gives 0 and model2Item gives 1.
	 */
	private CycloWatchSetItemView model1Item;
	private CycloWatchSetItemView model2Item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cyclowatch_lightmodel_set);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.secondary_page_title_text))
				.setText(R.string.cyclowatch_set_showmodel_label);
		((LinearLayout) findViewById(R.id.secondary_page_title_back))
				.setOnClickListener(this);

		model1Item = (CycloWatchSetItemView) findViewById(R.id.model_1_id);
		model1Item.setOnClickListener(this);
		model1Item.setLabel(getString(R.string.cyclowatch_show_model_auto_label));
		// The content is cleared and the red tip hidden, so each row shows only its label.
		model1Item.setContent("");
		model1Item.setRedTipVisibility(View.INVISIBLE);

		model2Item = (CycloWatchSetItemView) findViewById(R.id.model_2_id);
		model2Item.setOnClickListener(this);
		model2Item.setLabel(getString(R.string.cyclowatch_show_model_manual_label));
		model2Item.setContent("");
		model2Item.setRedTipVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.secondary_page_title_back:
			// No setResult call is made here, so the caller receives RESULT_CANCELED and no data.
			finish();
			break;
		case R.id.model_1_id:
			finishWithResult(0);
			break;
		case R.id.model_2_id:
			finishWithResult(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the choice under "intent_data" with RESULT_OK, then closes the screen, so the
	 * caller's onActivityResult gets 0 or 1.
	 */
	private void finishWithResult(int model) {
		Intent intent = new Intent();
		intent.putExtra("intent_data", model);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
