package unnamed;

import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.norbenex.client.business.challenge.model.ChallengeDespOfChallengeModel;
import com.norbenex.client.business.reward.model.RedPacketInfo;

/**
 * 领取奖励的结果: 成功时弹出红包, 按钮变为已领取
 */
public class RewardCallback implements RewardRequester.RewardListener {
    final ChallengeDetailActivity activity;
    final int confType;

    public RewardCallback(ChallengeDetailActivity activity, int confType) {
        this.activity = activity;
        this.confType = confType;
    }

    @Override
    public void onReward(final int code, final RedPacketInfo info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChallengeDespOfChallengeModel detail = ChallengeDetailActivity.getDetail(activity);
                if (code == 0 && info != null) {
                    if (detail != null) {
                        detail.setRewardStatus(1);
                        detail.setMoney(info.getMoney());
                    }
                    ChallengeDetailActivity.accessUpdateRewardButton(activity);
                    ChallengeDetailActivity.accessShowRedPacket(activity, info);
                } else {
                    ChallengeDetailActivity.getRewardButton(activity).setEnabled(true);
                    activity.showToast("领取奖励失败");
                }
            }
        });
    }
}
