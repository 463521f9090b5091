package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.norbenex.client.business.challenge.ChallengeRankActivity;

/**
 * 我的排行布局完成后记下它的高度(滑出滑入的距离)
 */
public class RankLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChallengeRankActivity activity;

    public RankLayoutListener(ChallengeRankActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        ChallengeRankActivity.setSlideDistance(activity,
                ChallengeRankActivity.getRankingContainer(activity).getHeight());
        if (Build.VERSION.SDK_INT < 16) {
            ChallengeRankActivity.getRankingContainer(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            ChallengeRankActivity.getRankingContainer(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
