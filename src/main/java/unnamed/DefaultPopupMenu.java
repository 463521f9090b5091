/*
 * Supplies the concrete pieces PopupMenuBase asks for while it builds itself: the inflated menu
 * layout, the ListView inside it and a plain MenuAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.norbenex.client.R;

public class DefaultPopupMenu extends PopupMenuBase {
	
	public DefaultPopupMenu(Context context) {
		super(context);
	}

	@Override
	public View createContentView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(R.layout.menu_view, null);
	}

	@Override
	public ListView findListView(View view) {
		// Runs from the base constructor, so the layout inflated by createContentView must contain
		// lv_menu.
		return (ListView) view.findViewById(R.id.lv_menu);
	}

	@Override
	public MenuAdapter createAdapter(Context context) {
		return new MenuAdapter(context);
	}
}
