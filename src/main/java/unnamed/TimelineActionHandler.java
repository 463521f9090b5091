/*
 * Turns actions reported by the timeline adapter into work on the owning TimelineListView: opening
 * detail, home, search and picture screens, and toggling praise. Navigation goes through the list
 * view's static helpers or through Intents started on its context. Praise changes are optimistic.
 * The post's state is first set to a pending value and the list is redrawn, and only then does the
 * loader send the request.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SearchPostActivity;
import com.norbenex.client.business.go.timeline.TimelineListView;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;

public class TimelineActionHandler implements TimelineAdapter.TimelineListener {

    final TimelineListView timelineView;

    public TimelineActionHandler(TimelineListView timelinelistview)
    {
        timelineView = timelinelistview;
    }

    @Override
    public void onCityClick(String s)
    {
        // Empty or null city names are ignored. A registered message listener takes the city
        // instead of the search screen being opened.
        if(!TextUtils.isEmpty(s))
            if(TimelineListView.getMessageListener(timelineView) != null)
            {
                TimelineListView.getMessageListener(timelineView).onMessage(s);
            } else
            {
                Intent intent = new Intent(TimelineListView.getViewContext(timelineView), SearchPostActivity.class);
                intent.putExtra("SearchPostActivity.type", 1);
                intent.putExtra("SearchPostActivity.city", s);
                TimelineListView.getViewContext(timelineView).startActivity(intent);
            }
    }

    @Override
    public void onPostClick(PostInfo postinfo)
    {
        // A plain post tap passes no comment and all three flags false. onShowComments and the
        // comment paths reuse this call with other flags.
        TimelineListView.startSharingDetail(timelineView, postinfo, null, false, false, false);
    }

    @Override
    public void onPraise(PostInfo postinfo)
    {
        // Code 0 with a fixed text payload; TimelineHandler shows code 0 messages as a toast.
        Message message = TimelineListView.getMessageHandler(timelineView).obtainMessage(0, "\u8D5E");
        TimelineListView.getMessageHandler(timelineView).sendMessage(message);
        // -1 marks a pending praise, so the redraw shows the praised icon and adds the current
        // user before the server answers. The state must be set before notifyDataSetChanged for
        // the redraw to see it.
        postinfo.getPost().setPraised(-1);
        TimelineListView.getAdapter(timelineView).notifyDataSetChanged();
        TimelineListView.getTimelineLoader(timelineView).praisePost(postinfo, true);
    }

    @Override
    public void onCancelPraise(PostInfo postinfo)
    {
        Message message = TimelineListView.getMessageHandler(timelineView).obtainMessage(0, "\u53D6\u6D88\u8D5E");
        TimelineListView.getMessageHandler(timelineView).sendMessage(message);
        // -2 marks a pending cancel, so the redraw shows the unpraised icon and removes the
        // current user from the praiser list.
        postinfo.getPost().setPraised(-2);
        TimelineListView.getAdapter(timelineView).notifyDataSetChanged();
        TimelineListView.getTimelineLoader(timelineView).praisePost(postinfo, false);
    }

    @Override
    public void onUserClick(UserInfo userinfo)
    {
        TimelineListView.startHomePage(timelineView, userinfo);
    }

    @Override
    public void onShowComments(PostInfo postinfo)
    {
        TimelineListView.startSharingDetail(timelineView, postinfo, null, false, true, false);
    }

    @Override
    public void onCommentClick(PostComment postcomment, PostInfo postinfo)
    {
        // Null comments are ignored. A comment tap opens the detail with that comment and the
        // first and third flags set, the same flags onComment uses without a comment.
        if(postcomment != null)
            TimelineListView.startSharingDetail(timelineView, postinfo, postcomment, true, false, true);
    }

    @Override
    public void onComment(PostInfo postinfo)
    {
        if(postinfo != null)
            TimelineListView.startSharingDetail(timelineView, postinfo, null, true, false, true);
    }

    @Override
    public void onPicsClick(ArrayList<String> arraylist, ArrayList<String> arraylist1, int i, long l)
    {
        // Without a context no Intent can be built, so the tap is dropped.
        if(TimelineListView.getViewContext(timelineView) == null) {
            return;
        } else {
            Intent intent = new Intent(TimelineListView.getViewContext(timelineView), PictureGroupShowActivity.class);
            intent.putStringArrayListExtra("intent_data", arraylist);
            intent.putStringArrayListExtra("PictureGroupShowActivity.thumbs", arraylist1);
            intent.putExtra("page_index", i);
            // Reporting is switched on and keyed by the post id passed in, which the picture click
            // listeners take from the post.
            intent.putExtra("PictureGroupShowActivity.show_report", true);
            intent.putExtra("PictureGroupShowActivity.report_id", l);
            TimelineListView.getViewContext(timelineView).startActivity(intent);
            return;
        }
    }
}
