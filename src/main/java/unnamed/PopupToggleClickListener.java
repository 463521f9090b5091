/*
 * Toggles the fragment's list popup: it creates the popup on first use, dismisses it if it is
 * showing, and otherwise shows it near an anchor view and scrolls its list near the selected
 * entry.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.norbenex.client.multi_imge_selector.MultiImageSelectorFragment;

public class PopupToggleClickListener implements View.OnClickListener {

	final MultiImageSelectorFragment fragment;
	
	public PopupToggleClickListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (MultiImageSelectorFragment.getListPopup(fragment) == null) {
			MultiImageSelectorFragment.createListPopup(fragment);
		}
		if (MultiImageSelectorFragment.getListPopup(fragment).isShowing()) {
			MultiImageSelectorFragment.getListPopup(fragment).dismiss();
		} else {
			// The popup's top-left goes to the anchor's screen x and its screen y minus the
			// offset; an anchor at (0, 1600) with offset 900 gives (0, 700).
			int[] location = new int[2];
			MultiImageSelectorFragment.getPopupAnchor(fragment).getLocationOnScreen(location);
            MultiImageSelectorFragment.getListPopup(fragment).showAtLocation(MultiImageSelectorFragment.getPopupParent(fragment), Gravity.NO_GRAVITY, 
            		location[0], location[1] - MultiImageSelectorFragment.getPopupOffset(fragment));
            int pos = MultiImageSelectorFragment.getPopupAdapter(fragment).getSelectIndex();
            // The list scrolls to one row before the selected index: index 4 shows row 3, and
            // index 0 stays 0 so the row is never negative.
            pos = (0 == pos) ? pos : (pos - 1);
            MultiImageSelectorFragment.getPopupListView(fragment).setSelection(pos);
		}
	}
}
