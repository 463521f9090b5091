/*
 * Routes taps on timeline rows to the fragment. Post, comment and comment-list taps open the
 * sharing detail screen with different flag combinations, and user taps open a home page. Picture
 * taps open a gallery and city taps open a city search. Praise taps update the row at once, then
 * ask the timeline loader to sync with the server.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SearchPostActivity;
import com.norbenex.client.business.go.timeline.TimelineFragment;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;

public class PostActionListener implements TimelineAdapter.TimelineListener {
    final TimelineFragment fragment;

    public PostActionListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onPostClick(PostInfo info) {
        // All three flags are false here; onShowComments sets only the second, while onComment and
        // onCommentClick set the first and third.
        TimelineFragment.startSharingDetail(this.fragment, info, null, false, false, false);
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onPraise(PostInfo info) {
        // The toast uses length 0, the short duration. The praised value is set and the list
        // redrawn before praisePost, so the row reflects the tap before the server answers.
        Toast.makeText(this.fragment.getActivity(), "赞", 0).show();
        info.getPost().setPraised(-1);
        TimelineFragment.getAdapter(this.fragment).notifyDataSetChanged();
        TimelineFragment.getTimelineLoader(this.fragment).praisePost(info, true);
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onCancelPraise(PostInfo info) {
        Toast.makeText(this.fragment.getActivity(), "取消赞", 0).show();
        // Same order as onPraise, with -2 and a false flag passed to praisePost.
        info.getPost().setPraised(-2);
        TimelineFragment.getAdapter(this.fragment).notifyDataSetChanged();
        TimelineFragment.getTimelineLoader(this.fragment).praisePost(info, false);
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onUserClick(UserInfo user) {
        TimelineFragment.startHomePage(this.fragment, user);
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onShowComments(PostInfo info) {
        TimelineFragment.startSharingDetail(this.fragment, info, null, false, true, false);
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onComment(PostInfo info) {
        if (info != null) {
            // A null post is ignored here, while onCommentClick checks only the comment and passes
            // postInfo on as given.
            TimelineFragment.startSharingDetail(this.fragment, info, null, true, false, true);
        }
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onCommentClick(PostComment comment, PostInfo postInfo) {
        if (comment != null) {
            TimelineFragment.startSharingDetail(this.fragment, postInfo, comment, true, false, true);
        }
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onPicsClick(ArrayList<String> images, ArrayList<String> thumbs, int index, long id) {
        // Nothing happens while the fragment has no activity, since the intent needs it as
        // context. The gallery receives the images, their thumbnails and the start index, with
        // reporting enabled for the given id.
        if (this.fragment.getActivity() != null) {
            Intent showIntent = new Intent(this.fragment.getActivity(), PictureGroupShowActivity.class);
            showIntent.putStringArrayListExtra("intent_data", images);
            showIntent.putStringArrayListExtra("PictureGroupShowActivity.thumbs", thumbs);
            showIntent.putExtra("page_index", index);
            showIntent.putExtra("PictureGroupShowActivity.show_report", true);
            showIntent.putExtra("PictureGroupShowActivity.report_id", id);
            this.fragment.startActivity(showIntent);
        }
    }

    @Override // unnamed.TimelineAdapter.TimelineListener
    public void onCityClick(String city) {
        // Null or empty city names are ignored; the search screen gets type 1 and the city.
        if (!TextUtils.isEmpty(city) && this.fragment.getActivity() != null) {
            Intent searchIntent = new Intent(this.fragment.getActivity(), SearchPostActivity.class);
            searchIntent.putExtra("SearchPostActivity.type", 1);
            searchIntent.putExtra("SearchPostActivity.city", city);
            this.fragment.startActivity(searchIntent);
        }
    }
}
