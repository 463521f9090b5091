package unnamed;

import android.view.View;

import com.norbenex.client.business.challenge.ChallengeActivity;

/**
 * 标题栏返回: 关闭ChallengeActivity
 */
public class ChallengeBackClickListener implements View.OnClickListener {
    final ChallengeActivity activity;

    public ChallengeBackClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
