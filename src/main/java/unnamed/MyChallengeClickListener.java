package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.challenge.ChallengeActivity;
import com.norbenex.client.business.challenge.MyChallengeActivity;

/**
 * 打开我的挑战
 */
public class MyChallengeClickListener implements View.OnClickListener {
    final ChallengeActivity activity;

    public MyChallengeClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyChallengeActivity.class));
    }
}
