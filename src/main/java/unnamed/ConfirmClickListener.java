/*
 * Click handler that returns the activity's selected image paths to the caller under the
 * "select_result" extra and then closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;

public class ConfirmClickListener implements View.OnClickListener {

	final MultiImageSelectorActivity activity;
	
	public ConfirmClickListener(MultiImageSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A null or empty selection makes the click do nothing, so the activity stays open and no
		// result is set.
		if (MultiImageSelectorActivity.getSelectedResult(activity) != null
				&& MultiImageSelectorActivity.getSelectedResult(activity).size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", MultiImageSelectorActivity.getSelectedResult(activity));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
	}
	
}
