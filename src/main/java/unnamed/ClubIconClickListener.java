package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.fragment.CurrentClubFragment;
import com.norbenex.client.club.view.fragment.CurrentClubFragment$$ViewBinder;

/**
 * CurrentClubFragment 的按钮点击(ButterKnife @OnClick), 交给界面的 onClubIconClick
 */
public class ClubIconClickListener extends DebouncingOnClickListener {
    final CurrentClubFragment$$ViewBinder binder;
    final CurrentClubFragment target;

    public ClubIconClickListener(CurrentClubFragment$$ViewBinder binder, CurrentClubFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClubIconClick();
    }
}
