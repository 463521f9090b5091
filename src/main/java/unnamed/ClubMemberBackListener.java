package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubMemberActivity;
import com.norbenex.client.club.view.activity.ClubMemberActivity$$ViewBinder;

/**
 * ClubMemberActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onBack
 */
public class ClubMemberBackListener extends DebouncingOnClickListener {
    final ClubMemberActivity$$ViewBinder binder;
    final ClubMemberActivity target;

    public ClubMemberBackListener(ClubMemberActivity$$ViewBinder binder, ClubMemberActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
