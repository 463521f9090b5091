/*
 * Receives the outcome of a praise sync and sends it on two ways. A code 1 message with a
 * PraiseUpdate goes to the list view's handler, which applies it on that handler's thread. A
 * PraiseEvent tagged with the list's category is posted on the default EventBus for other
 * subscribers.
 */
package unnamed;

import android.os.Message;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineListView;

import de.greenrobot.event.EventBus;

public class TimelineUpdateListener implements PostApi.PraiseSyncListener {

    final TimelineListView timelineView;

    @Override
    public void onPraiseSynced(int result, PostInfo postInfo, int praiseCount, boolean praised)
    {
        TimelineListView.PraiseUpdate praiseupdate = timelineView.new PraiseUpdate(result, postInfo, praiseCount, praised);
        Message message = TimelineListView.getMessageHandler(timelineView).obtainMessage(1, praiseupdate);
        TimelineListView.getMessageHandler(timelineView).sendMessage(message);
        PraiseEvent praiseevent = new PraiseEvent(praised, postInfo, praiseCount, TimelineListView.getCategory(timelineView));
        EventBus.getDefault().post(praiseevent);
    }

    public TimelineUpdateListener(TimelineListView timelinelistview)
    {
        timelineView = timelinelistview;
    }
}
