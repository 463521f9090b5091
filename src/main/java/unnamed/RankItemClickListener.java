package unnamed;

import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.norbenex.client.business.challenge.model.ChallengeRankModel;

/**
 * 点击挑战详情里的排行项: 打开骑手资料
 */
public class RankItemClickListener implements ChallengeDetailRankAdapter.OnItemClickListener {
    final ChallengeDetailActivity activity;

    public RankItemClickListener(ChallengeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ChallengeRankModel item) {
        if (item != null) {
            ChallengeDetailActivity.accessOpenUserProfile(activity, item.getUserId());
        }
    }
}
