package com.norbenex.client.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's fragments: keeps the inflated root view across onCreateView calls
 * (a tab or page keeps its state), and shows toasts and a progress dialog.
 */
public class BaseFragment extends Fragment {

	/** Log tag of the subclasses: their class name. */
	protected final String TAG = getClass().getSimpleName();

	private View cachedView;

	private ProgressDialog progressDialog;

	/** Hears the app's events (its onEventMainThread methods), as BaseActivity does; some subclasses register in onCreate. */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void onEvent(Object msg) {

	}

	/** The root view inflated before, taken off its old parent; null the first time. */
	protected View getCachedView() {
		if (cachedView != null && cachedView.getParent() instanceof ViewGroup) {
			((ViewGroup) cachedView.getParent()).removeView(cachedView);
		}
		return cachedView;
	}

	protected View inflateView(LayoutInflater inflater, int layoutId) {
		cachedView = inflater.inflate(layoutId, null);
		return cachedView;
	}

	/** The back key, offered to the shown fragment first: true when it handled it. */
	public boolean onBackPressed() {
		return canExit();
	}

	/** Whether the fragment keeps the page from closing now (true: it stays, having told the user why). */
	public boolean canExit() {
		return false;
	}

	public void showToast(String message) {
		if (getActivity() != null && !TextUtils.isEmpty(message)) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	public void showProgressDialog(String message) {
		if (getActivity() == null) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(false);
			progressDialog.setMessage("正在加载...");
		}
		if (message != null) {
			progressDialog.setMessage(message);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void showProgressDialog() {
		showProgressDialog(null);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
