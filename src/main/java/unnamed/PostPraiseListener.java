/*
 * Receives the result of a praise request and lets UserPostActivity apply it to its post data. It
 * then posts a PraiseEvent on the default EventBus with the praise state, post, count and the
 * activity's last post id.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.homepage.UserPostActivity;

import de.greenrobot.event.EventBus;

public class PostPraiseListener implements PostApi.PraiseSyncListener {
    final UserPostActivity activity;

    public PostPraiseListener(UserPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraiseSynced(int code, PostInfo info, int count, boolean praise) {
        UserPostActivity.updatePostInfo(activity, code, info, count, praise);
        PraiseEvent event = new PraiseEvent(praise, info, count, UserPostActivity.getLastPostId(activity));
        EventBus.getDefault().post(event);
    }
}
