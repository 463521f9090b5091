/*
 * Handles messages for a TimelineListView. Code 0 shows its text payload as a toast, and code 1
 * unpacks a PraiseUpdate and applies the praise result through the list view. Other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.go.timeline.TimelineListView;

public class TimelineHandler extends Handler {

    final TimelineListView timelineView;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
        case 0:
        {
            // The payload must be a String here and a PraiseUpdate for code 1, or the cast throws
            // ClassCastException.
            String text = (String)msg.obj;
            timelineView.showToast(text);
            break;
        }
        case 1:
        {
            TimelineListView.PraiseUpdate praiseupdate = (TimelineListView.PraiseUpdate)msg.obj;
            TimelineListView.applyPraiseResult(timelineView, praiseupdate.resultCode, praiseupdate.postInfo, praiseupdate.praiseCount, praiseupdate.praised);
            break;
        }
        default:
            break;
        }
    }

    public TimelineHandler(TimelineListView timelinelistview)
    {
        timelineView = timelinelistview;
    }
}
