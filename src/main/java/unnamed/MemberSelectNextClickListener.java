package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.MemberSelectActivity;
import com.norbenex.client.club.view.activity.MemberSelectActivity$$ViewBinder;

/**
 * MemberSelectActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onNext
 */
public class MemberSelectNextClickListener extends DebouncingOnClickListener {
    final MemberSelectActivity$$ViewBinder binder;
    final MemberSelectActivity target;

    public MemberSelectNextClickListener(MemberSelectActivity$$ViewBinder binder, MemberSelectActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNext();
    }
}
