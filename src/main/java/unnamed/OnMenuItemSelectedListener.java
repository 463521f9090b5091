/*
 * Callback for a chosen popup menu row, receiving the menu's content view, the row's item and its
 * index.
 */
package unnamed;

import android.view.View;

public interface OnMenuItemSelectedListener {
	public void onItemSelected(View contentView,MenuItem item,int index);
}
