package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import de.greenrobot.event.EventBus;

public class PraiseCallback implements TimelineApi.PostPraiseCallback {
    final TimelineFragment fragment;

    public PraiseCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.TimelineApi.PostPraiseCallback
    public void onPraiseResult(int errCode, PostInfo info, int praiseCount, boolean isPraise) {
        Logger.d(TimelineFragment.getTag(this.fragment), "isPraise:" + isPraise);
        TimelineFragment.applyPraiseResult(this.fragment, errCode, info, praiseCount, isPraise);
        EventBus.getDefault().post(new PraiseEvent(isPraise, info, praiseCount, TimelineFragment.getCategory(this.fragment)));
    }
}
