package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.ClubMemberSearchFragment;
import com.norbenex.client.club.view.fragment.ClubMemberSearchFragment$$ViewBinder;

/**
 * ClubMemberSearchFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onBack
 */
public class ClubMemberSearchBackListener extends DebouncingOnClickListener {
    final ClubMemberSearchFragment$$ViewBinder binder;
    final ClubMemberSearchFragment target;

    public ClubMemberSearchBackListener(ClubMemberSearchFragment$$ViewBinder binder, ClubMemberSearchFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
