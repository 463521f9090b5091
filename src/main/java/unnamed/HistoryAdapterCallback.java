package unnamed;

import com.norbenex.client.business.challenge.MyChallengeActivity;
import com.norbenex.client.business.challenge.model.ChallengeHistoryModel;

/**
 * 点击挑战历史: 打开挑战
 */
public class HistoryAdapterCallback implements ChallengeHistoryAdapter.Callback {
    final MyChallengeActivity activity;

    public HistoryAdapterCallback(MyChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ChallengeHistoryModel item) {
        MyChallengeActivity.accessOpenHistoryEntry(activity, item);
    }
}
