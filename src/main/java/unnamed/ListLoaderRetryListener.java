package unnamed;

import android.view.View;

/**
 * a tap on the list footer after a failed page: loads again.
 */
class ListLoaderRetryListener implements View.OnClickListener {

	final ListLoader loader;

	ListLoaderRetryListener(ListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		ListLoader.retry(loader, v);
	}
}
