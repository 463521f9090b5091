/*
 * Relays a tap on a popup menu row to the menu's selection listener with the row's MenuItem,
 * content view and position, then dismisses the popup whether or not a listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	final PopupMenuBase menu;
	
	
	MenuItemClickListener(PopupMenuBase menu){
		this.menu = menu;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MenuItem item = (MenuItem) menu.adapter.getItem(position);
		if(menu.listener != null){
			menu.listener.onItemSelected(menu.contentView, item, position);
		}
		menu.popupWindow.dismiss();
	}
}
