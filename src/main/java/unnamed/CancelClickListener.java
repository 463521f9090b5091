/*
 * Click handler that closes the image selector activity with a cancelled result, so the caller
 * gets no selection.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;

public class CancelClickListener implements View.OnClickListener {

	final MultiImageSelectorActivity activity;
	
	public CancelClickListener(MultiImageSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The result is set before finish so it is what the caller receives.
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
