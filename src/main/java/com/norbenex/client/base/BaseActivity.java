/*
 * Base activity for the screens shown here. On create it hides the title bar, adds itself to a
 * shared activity stack and to the default event bus, and builds one progress dialog that cannot
 * be cancelled. On destroy it undoes both registrations. The loading helpers all act on that
 * single dialog and swallow any exception it throws. The toast helpers post their work to the UI
 * thread. Resume and pause are forwarded to an analytics agent.
 */
package com.norbenex.client.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import com.norbenex.client.customview.EmptyView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import unnamed.ActivityStack;
import unnamed.ShowProgressDialogRunnable;
import unnamed.ToastRunnable2;

public class BaseActivity extends Activity {

	protected ProgressDialog progressDialog;

	public Toast toast;

	public final String tag = getClass().getSimpleName();
	protected final String TAG = tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs before
		// super.onCreate and before subclasses call setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		// EventBus registration needs at least one public onEvent method on the subscriber; the
		// empty onEvent(Object) below supplies it.
		registerEventBus();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.setCancelable(false);
	}

	private void registerEventBus() {
		EventBus.getDefault().register(this);
	}

	private void unregisterEventBus() {
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Replaces the shared dialog's message and then shows the dialog only if it is not already
	 * visible, so repeated calls just update the text.
	 */
	public void showLoading(String text) {
		try {
			progressDialog.setMessage(text);
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {

		}
	}

	/** 列表为空时显示的视图 */
	protected EmptyView createEmptyView() {
		return new EmptyView(this);
	}

	public void showLoading() {
		showProgressDialog();
	}

	public void showProgressDialog(String text) {
		showLoading(text);
	}

	public void showProgressDialog() {
		try {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} catch (Exception e) {

		}
	}

	public void dismissProgressDialog() {
		try {
			// Dismissing only a showing dialog makes extra calls harmless.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Lets a subclass make the dialog cancelable, for example when the wait may never end.
	 */
	public void setProgressCancelable(boolean cancelable) {
		try {
			progressDialog.setCancelable(cancelable);
		} catch (Exception e) {

		}
	}

	protected void showToastMessage(String message) {
		// Null or empty messages are dropped instead of being posted.
		if (!TextUtils.isEmpty(message)) {
			runOnUiThread(new ShowProgressDialogRunnable(this, message));
		}
	}
	
	public void showToast(String message) {
		showToast(message, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	protected void showCenterToast(String message) {
		showToast(message, Gravity.CENTER);
	}

	protected void showToast(String message, int gravity) {
		// Posting through runOnUiThread lets these helpers be called from background threads.
		runOnUiThread(new ToastRunnable2(this, message, gravity));
	}

	/**
	 * Catch-all subscriber, left empty here; subclasses override it to react to bus events.
	 */
	public void onEvent(Object msg) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering on destroy stops event delivery to a finished activity and releases the
		// bus's reference to it.
		unregisterEventBus();

		ActivityStack.getInstance().remove(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
