/*
 * Starts the list's load-more action on any click of the view this listener is attached to.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.listview.XListView;

public class XListViewClickListener implements View.OnClickListener {
	final XListView listView;

	public XListViewClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View arg0) {
		listView.startLoadMore();
	}
}
