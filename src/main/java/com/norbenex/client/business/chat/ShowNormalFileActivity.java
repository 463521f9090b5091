/*
 * Activity that runs only the base onCreate and sets no content of its own.
 */
package com.norbenex.client.business.chat;

import android.os.Bundle;

import com.norbenex.client.base.BaseActivity;

public class ShowNormalFileActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
