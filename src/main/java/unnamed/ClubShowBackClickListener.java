package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubShowActivity;
import com.norbenex.client.club.view.activity.ClubShowActivity$$ViewBinder;

/**
 * ClubShowActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onBack
 */
public class ClubShowBackClickListener extends DebouncingOnClickListener {
    final ClubShowActivity$$ViewBinder binder;
    final ClubShowActivity target;

    public ClubShowBackClickListener(ClubShowActivity$$ViewBinder binder, ClubShowActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
