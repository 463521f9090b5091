package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.ClubSearchFragment;
import com.norbenex.client.club.view.fragment.ClubSearchFragment$$ViewBinder;

/**
 * ClubSearchFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onOK
 */
public class ClubSearchOkClickListener extends DebouncingOnClickListener {
    final ClubSearchFragment$$ViewBinder binder;
    final ClubSearchFragment target;

    public ClubSearchOkClickListener(ClubSearchFragment$$ViewBinder binder, ClubSearchFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onOK();
    }
}
