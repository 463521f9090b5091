package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.ClubInfoShowFragment;
import com.norbenex.client.club.view.fragment.ClubInfoShowFragment$$ViewBinder;

/**
 * ClubInfoShowFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onShowUser
 */
public class ClubInfoIconClickListener extends DebouncingOnClickListener {
    final ClubInfoShowFragment$$ViewBinder binder;
    final ClubInfoShowFragment target;

    public ClubInfoIconClickListener(ClubInfoShowFragment$$ViewBinder binder, ClubInfoShowFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onShowUser();
    }
}
