/*
 * Shows a freshly loaded page of records on the selection screen. It stops both list indicators,
 * replaces the adapter's items and updates the paging state.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.record.RecordSelectActivity;

import java.util.ArrayList;

public class UpdateRecordListTask implements Runnable {
    final RecordSelectActivity activity;
    final ArrayList records;
	public UpdateRecordListTask(RecordSelectActivity activity, ArrayList records) {
		this.activity = activity;
		this.records = records;
	}
	@Override
	public void run() {
        // A null list changes nothing, and the loading indicators are left running.
        if(records != null){
        	RecordSelectActivity.getListView(activity).stopLoadMore();
        	RecordSelectActivity.getListView(activity).stopRefresh();
        	// The second argument is false for this replacement.
        	RecordSelectActivity.getAdapter(activity).setItems(records, false);
        	RecordSelectActivity.refreshPagingState(activity);
        }
        
	}	
}
