package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubMemberRankActivity;
import com.norbenex.client.club.view.activity.ClubMemberRankActivity$$ViewBinder;

/**
 * ClubMemberRankActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onBack
 */
public class ClubMemberRankBackListener extends DebouncingOnClickListener {
    final ClubMemberRankActivity$$ViewBinder binder;
    final ClubMemberRankActivity target;

    public ClubMemberRankBackListener(ClubMemberRankActivity$$ViewBinder binder, ClubMemberRankActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
