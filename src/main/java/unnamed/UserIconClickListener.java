package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.ClubLbsFragment;
import com.norbenex.client.club.view.fragment.ClubLbsFragment$$ViewBinder;

/**
 * ClubLbsFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onUserInfo
 */
public class UserIconClickListener extends DebouncingOnClickListener {
    final ClubLbsFragment$$ViewBinder binder;
    final ClubLbsFragment target;

    public UserIconClickListener(ClubLbsFragment$$ViewBinder binder, ClubLbsFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onUserInfo();
    }
}
