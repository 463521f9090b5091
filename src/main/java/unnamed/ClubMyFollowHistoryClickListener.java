package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubMyActivity;
import com.norbenex.client.club.view.activity.ClubMyActivity$$ViewBinder;

/**
 * ClubMyActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onFollowHistory
 */
public class ClubMyFollowHistoryClickListener extends DebouncingOnClickListener {
    final ClubMyActivity$$ViewBinder binder;
    final ClubMyActivity target;

    public ClubMyFollowHistoryClickListener(ClubMyActivity$$ViewBinder binder, ClubMyActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onFollowHistory();
    }
}
