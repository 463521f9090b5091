package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.sport.view.fragment.SportMainFragment;
import com.norbenex.client.sport.view.fragment.SportMainFragment$$ViewBinder;

/**
 * SportMainFragment 挑战按钮的点击(ButterKnife @OnClick)
 */
public class ChallengeClickListener extends DebouncingOnClickListener {
    final SportMainFragment$$ViewBinder binder;
    final SportMainFragment target;

    public ChallengeClickListener(SportMainFragment$$ViewBinder binder, SportMainFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onChallenge();
    }
}
