package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class HistorySyncCallback implements TimelineApi.TimelineSyncCallback {
    final TimelineFragment fragment;

    public HistorySyncCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.TimelineApi.TimelineSyncCallback
    public void onResult(int resultCode, ArrayList<PostInfo> posts) {
        if (resultCode == 0) {
            TimelineFragment.onHistoryTimelineSynced(this.fragment, posts, resultCode);
            return;
        }
        Logger.w(TimelineFragment.getTag(this.fragment), "sync history timeline failed! " + resultCode);
        TimelineFragment.onHistoryTimelineSynced(this.fragment, (ArrayList<PostInfo>) null, resultCode);
    }
}
