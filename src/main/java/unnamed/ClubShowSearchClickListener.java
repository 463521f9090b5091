package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubShowActivity;
import com.norbenex.client.club.view.activity.ClubShowActivity$$ViewBinder;

/**
 * ClubShowActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onSearch
 */
public class ClubShowSearchClickListener extends DebouncingOnClickListener {
    final ClubShowActivity$$ViewBinder binder;
    final ClubShowActivity target;

    public ClubShowSearchClickListener(ClubShowActivity$$ViewBinder binder, ClubShowActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSearch();
    }
}
