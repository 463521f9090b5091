/*
 * Result callback tied to the new-version activity. It compares the result with "finish" through
 * equals, so a null result raises no error.
 */
package unnamed;

import com.norbenex.client.business.settings.NewVersionActivity;

public class NewVersionCallback implements ResultCallback {
	final NewVersionActivity activity;
	public NewVersionCallback(final NewVersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		if ("finish".equals(result)) {
		}
	}
}
