package unnamed;

import android.view.View;

import com.norbenex.client.business.challenge.MyChallengeActivity;

/**
 * 标题栏返回: 关闭MyChallengeActivity
 */
public class HistoryBackListener implements View.OnClickListener {
    final MyChallengeActivity activity;

    public HistoryBackListener(MyChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
