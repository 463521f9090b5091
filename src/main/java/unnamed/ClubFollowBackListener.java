package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubFollowHistoryActivity;
import com.norbenex.client.club.view.activity.ClubFollowHistoryActivity$$ViewBinder;

/**
 * ClubFollowHistoryActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onBack
 */
public class ClubFollowBackListener extends DebouncingOnClickListener {
    final ClubFollowHistoryActivity$$ViewBinder binder;
    final ClubFollowHistoryActivity target;

    public ClubFollowBackListener(ClubFollowHistoryActivity$$ViewBinder binder, ClubFollowHistoryActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
