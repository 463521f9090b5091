package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class TimelineSyncCallback implements TimelineApi.TimelineSyncCallback {
    final TimelineFragment fragment;

    public TimelineSyncCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.TimelineApi.TimelineSyncCallback
    public void onResult(int resultCode, ArrayList<PostInfo> posts) {
        if (resultCode == 0) {
            TimelineFragment.onTimelineSynced(this.fragment, posts, resultCode);
            return;
        }
        Logger.w(TimelineFragment.getTag(this.fragment), "sync timeline failed! " + resultCode);
        TimelineFragment.onTimelineSynced(this.fragment, (ArrayList<PostInfo>) null, resultCode);
    }
}
