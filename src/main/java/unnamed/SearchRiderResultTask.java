/*
 * Shows rider search results on the UI thread by handing the list to the adapter's setMembers and
 * setting the empty view's message. The handler posts this task only for status 0 with a non-null
 * list.
 */
package unnamed;

import com.norbenex.client.business.team.SearchRiderActivity;

import java.util.ArrayList;

class SearchRiderResultTask implements Runnable {
	final SearchRiderResultHandler owner;
	final ArrayList members;

	SearchRiderResultTask(SearchRiderResultHandler SearchRiderResultHandler, ArrayList users) {
		owner = SearchRiderResultHandler;
		members = users;
	}

	@Override
	public void run() {
		SearchRiderActivity.getAdapter(owner.activity).setMembers(members);
		SearchRiderActivity.getEmptyView(owner.activity).setMessage("\u6ca1\u6709\u4efb\u4f55\u641c\u7d22\u7ed3\u679c...");
	}
}
