/*
 * Handles taps from the timeline adapter on behalf of UserPostActivity. Praise and cancel-praise
 * update the post right away, refresh the list and send the request through the activity's post
 * service. Clicks on users, comments and posts open the home page or the sharing detail with
 * different flags. A city opens a city search, and pictures open a gallery with an optional report
 * entry.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.SearchPostActivity;
import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;

public class PostActionHandler implements TimelineAdapter.TimelineListener {
    final UserPostActivity activity;

    public PostActionHandler(UserPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraise(PostInfo post) {
        UserPostActivity.showPrompt(activity, "\u8d5e");
        // The post is redrawn with praised flag -1 before the request is sent, so the list changes
        // without waiting for the server.
        post.getPost().setPraised(-1);
        UserPostActivity.getAdapter(activity).notifyDataSetChanged();
        UserPostActivity.getPostService(activity).praisePost(post, true);
    }

    @Override
    public void onCancelPraise(PostInfo post) {
        UserPostActivity.showHint(activity, "\u53d6\u6d88\u8d5e");
        // Same order as onPraise, with flag -2 and false as the request's second argument.
        post.getPost().setPraised(-2);
        UserPostActivity.getAdapter(activity).notifyDataSetChanged();
        UserPostActivity.getPostService(activity).praisePost(post, false);
    }

    @Override
    public void onUserClick(UserInfo userInfo) {
        UserPostActivity.openHomePage(activity, userInfo);
    }

    @Override
    public void onShowComments(PostInfo post) {
        UserPostActivity.openSharingDetail(activity, post, null, false, true, false);
    }

    @Override
    public void onComment(PostInfo post) {
        // A null post is ignored here, while onShowComments and onPostClick pass the post on
        // unchecked.
        if (post != null) {
            UserPostActivity.openSharingDetail(activity, post, null, true, false, true);
        }
    }

    @Override
    public void onCommentClick(PostComment comment, PostInfo post) {
        if (comment != null) {
            UserPostActivity.openSharingDetail(activity, post, comment, true, false, true);
        }
    }

    @Override
    public void onCityClick(String cityName) {
        // Empty or null city names do nothing; otherwise SearchPostActivity is opened with search
        // type 1 and the city.
        if (!TextUtils.isEmpty(cityName)) {
            Intent intent = new Intent(activity, SearchPostActivity.class);
            intent.putExtra("SearchPostActivity.type", 1);
            intent.putExtra("SearchPostActivity.city", cityName);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onPostClick(PostInfo post) {
        UserPostActivity.openSharingDetail(activity, post, null, false, false, false);
    }

    @Override
    public void onPicsClick(ArrayList<String> big, ArrayList<String> small, int index, long postId) {
        Intent intent = new Intent(activity.getBaseContext(), PictureGroupShowActivity.class);
        intent.putStringArrayListExtra("intent_data", big);
        intent.putStringArrayListExtra("PictureGroupShowActivity.thumbs", small);
        intent.putExtra("page_index", index);
        // The gallery is started only when a current user is known; without one, the prepared
        // intent is dropped.
        if (null == UserManager.peekInstance() || null == UserManager.peekInstance().getCurrentUser()) {
            return;
        }
        UserInfo user = UserManager.peekInstance().getCurrentUser();
        // report is offered unless the pictures belong to the current user
        boolean showReport;
        // For example, activity user id 42 with current user 42 gives false, while an id of -1 or
        // 7 gives true.
        if (-1 == UserPostActivity.getUserId(activity).intValue()) {
            showReport = true;
        } else if (user.getId() != UserPostActivity.getUserId(activity).intValue()) {
            showReport = true;
        } else {
            showReport = false;
        }
        intent.putExtra("PictureGroupShowActivity.show_report", showReport);
        intent.putExtra("PictureGroupShowActivity.report_id", postId);
        activity.startActivity(intent);
    }
}
