package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.InviteMemberSearchFragment;
import com.norbenex.client.club.view.fragment.InviteMemberSearchFragment$$ViewBinder;

/**
 * InviteMemberSearchFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onDelete
 */
public class CleanButtonListener extends DebouncingOnClickListener {
    final InviteMemberSearchFragment$$ViewBinder binder;
    final InviteMemberSearchFragment target;

    public CleanButtonListener(InviteMemberSearchFragment$$ViewBinder binder, InviteMemberSearchFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDelete();
    }
}
