/*
 * Click handler that does nothing, so the view consumes clicks with no effect.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.multi_imge_selector.MultiImageSelectorFragment;

public class NoopClickListener implements View.OnClickListener {
	
	final MultiImageSelectorFragment fragment;
	
	public NoopClickListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		return;
	}

}
