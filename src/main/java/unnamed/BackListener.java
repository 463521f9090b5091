package unnamed;

import android.view.View;

import com.norbenex.client.business.challenge.ChallengeRankActivity;

/**
 * 标题栏返回: 关闭ChallengeRankActivity
 */
public class BackListener implements View.OnClickListener {
    final ChallengeRankActivity activity;

    public BackListener(ChallengeRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
