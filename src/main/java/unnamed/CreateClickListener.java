package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.ClubCreateFragment;
import com.norbenex.client.club.view.fragment.ClubCreateFragment$$ViewBinder;

/**
 * ClubCreateFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onCreateClub
 */
public class CreateClickListener extends DebouncingOnClickListener {
    final ClubCreateFragment$$ViewBinder binder;
    final ClubCreateFragment target;

    public CreateClickListener(ClubCreateFragment$$ViewBinder binder, ClubCreateFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onCreateClub();
    }
}
