package unnamed;

import com.norbenex.client.business.challenge.ChallengeDetailActivity;
import com.norbenex.client.message.EventChallengeStatusModel;

import de.greenrobot.event.EventBus;

/**
 * 加入挑战的结果: 成功时更新界面并通知挑战列表
 */
public class ContinueCallback implements ChallengeLoader.JoinListener {
    final ChallengeDetailActivity activity;

    public ContinueCallback(ChallengeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoined(final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChallengeDetailActivity.accessOnJoinSuccess(activity, code == 0);
                if (code == 0) {
                    EventBus.getDefault().post(new ChallengeEvent(1, new EventChallengeStatusModel(
                            ChallengeDetailActivity.getChallengeId(activity), 1)));
                } else {
                    activity.showToast("加入挑战失败");
                }
            }
        });
    }
}
