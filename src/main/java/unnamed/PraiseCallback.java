/*
 * Receives the server reply to a praise or unpraise and hands it to the fragment's
 * applyPraiseResult. It then posts a PraiseEvent on the default EventBus with the praise flag,
 * post, new count and the fragment's category, for any subscriber to the event.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import de.greenrobot.event.EventBus;

public class PraiseCallback implements PostApi.PraiseSyncListener {
    final TimelineFragment fragment;

    public PraiseCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.PostApi.PraiseSyncListener
    public void onPraiseSynced(int errCode, PostInfo info, int praiseCount, boolean isPraise) {
        Logger.debug(TimelineFragment.getLogTag(this.fragment), "isPraise:" + isPraise);
        TimelineFragment.applyPraiseResult(this.fragment, errCode, info, praiseCount, isPraise);
        EventBus.getDefault().post(new PraiseEvent(isPraise, info, praiseCount, TimelineFragment.getCategory(this.fragment)));
    }
}
