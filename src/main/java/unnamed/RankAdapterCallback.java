package unnamed;

import com.norbenex.client.business.challenge.ChallengeRankActivity;

/**
 * 点击排行中的骑手: 打开资料
 */
public class RankAdapterCallback implements ChallengeRankAdapter.Callback {
    final ChallengeRankActivity activity;

    public RankAdapterCallback(ChallengeRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(int userId) {
        ChallengeRankActivity.accessOpenUserProfile(activity, userId);
    }
}
