package unnamed;

import com.norbenex.client.business.challenge.ChallengeActivity;
import com.norbenex.client.business.challenge.model.ChallengeModel;

/**
 * 点击挑战: 打开挑战详情或挑战网页
 */
public class ChallengeItemClickListener implements ChallengeListAdapter.OnItemClickListener {
    final ChallengeActivity activity;

    public ChallengeItemClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ChallengeModel item) {
        ChallengeActivity.accessOpenChallenge(activity, item);
    }
}
