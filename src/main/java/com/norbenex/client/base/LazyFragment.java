package com.norbenex.client.base;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment (a page of a pager) that loads its data once, the first time it is both
 * created and shown to the user.
 */
public abstract class LazyFragment extends BaseFragment {

	private boolean loaded;

	protected abstract void onLazyLoad();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		loadIfShown();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadIfShown();
	}

	private void loadIfShown() {
		if (!loaded && getView() != null && getUserVisibleHint()) {
			loaded = true;
			onLazyLoad();
		}
	}
}
