package unnamed;

import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.norbenex.client.business.challenge.model.ChallengeDetailModel;

/**
 * 挑战详情加载完: 显示挑战信息和排行
 */
public class DetailLoadCallback implements ChallengeLoader.DetailListener {
    final ChallengeDetailActivity activity;

    public DetailLoadCallback(ChallengeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetailLoaded(final int code, final ChallengeDetailModel detail) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 0 && detail != null) {
                    ChallengeDetailActivity.accessShowDetail(activity, detail.getChallenge());
                    ChallengeDetailActivity.accessShowRank(activity, detail.getRankList());
                } else {
                    activity.showToast("加载挑战失败");
                }
            }
        });
    }
}
