/*
 * Menu screen that returns the chosen action to its caller as result code 1 to 6: copy, delete,
 * forward, open, download or to-cloud. Each result carries back the "position" extra the screen
 * was started with. A touch not consumed by any view, or cancel, finishes without setting a
 * result, so the caller receives the default cancelled result.
 */
package com.norbenex.client.business.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

public class ContextMenu extends BaseActivity {
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu_for_text);
		
		// -1 when the caller passes no position; the value is echoed back unchanged.
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * The methods taking a View match the signature that layout onClick attributes require.
	 */
	public void cancel(View view) {
		finish();
	}

	public void copy(View view) {
		setResult(1, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View view) {
		setResult(2, new Intent().putExtra("position", position));
		finish();
	}

	public void forward(View view) {
		setResult(3, new Intent().putExtra("position", position));
		finish();
	}
	public void open(View view){
		setResult(4, new Intent().putExtra("position", position));
		finish();
	}
	
	public void download(View view){
		setResult(5, new Intent().putExtra("position", position));
		finish();
	}

	public void toCloud(View view) {
		setResult(6, new Intent().putExtra("position", position));
		finish();
	}
}
