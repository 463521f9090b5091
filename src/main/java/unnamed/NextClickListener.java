package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.ClubAddInfoFragment;
import com.norbenex.client.club.view.fragment.ClubAddInfoFragment$$ViewBinder;

/**
 * ClubAddInfoFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onNext
 */
public class NextClickListener extends DebouncingOnClickListener {
    final ClubAddInfoFragment$$ViewBinder binder;
    final ClubAddInfoFragment target;

    public NextClickListener(ClubAddInfoFragment$$ViewBinder binder, ClubAddInfoFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onNext();
    }
}
