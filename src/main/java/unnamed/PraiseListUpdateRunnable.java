/*
 * On the UI thread, stores a successful non-empty praise list in the activity's sharing info and
 * rebinds the praise views; failures and empty lists change nothing.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

import java.util.List;

class PraiseListUpdateRunnable implements Runnable {

	final PraiseListCallback outer;
	final int resultCode;
	final List praiseList;

	PraiseListUpdateRunnable(PraiseListCallback callback, int i, List list) {
		outer = callback;
		resultCode = i;
		praiseList = list;
	}

	public void run() {
		if (resultCode == 0 && praiseList != null && !praiseList.isEmpty()) {
			if (SharingDetailActivity.getSharingInfo(outer.activity) != null) {
				SharingDetailActivity.getSharingInfo(outer.activity).setPostPraiseList(praiseList);
			}
			// Binding still runs when the sharing info is null, passing that null along.
			SharingDetailActivity.bindPraises(outer.activity, SharingDetailActivity.getSharingInfo(outer.activity));
		}
	}
}
