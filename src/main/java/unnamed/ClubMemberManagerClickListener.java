package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubMemberActivity;
import com.norbenex.client.club.view.activity.ClubMemberActivity$$ViewBinder;

/**
 * ClubMemberActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onManager
 */
public class ClubMemberManagerClickListener extends DebouncingOnClickListener {
    final ClubMemberActivity$$ViewBinder binder;
    final ClubMemberActivity target;

    public ClubMemberManagerClickListener(ClubMemberActivity$$ViewBinder binder, ClubMemberActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onManager();
    }
}
