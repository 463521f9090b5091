package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.club.view.activity.ClubCompetenceActivity;
import com.norbenex.client.club.view.activity.ClubCompetenceActivity$$ViewBinder;

/**
 * ClubCompetenceActivity 的按钮点击(ButterKnife @OnClick), 交给界面的 onBack
 */
public class ClubCompetenceBackListener extends DebouncingOnClickListener {
    final ClubCompetenceActivity$$ViewBinder binder;
    final ClubCompetenceActivity target;

    public ClubCompetenceBackListener(ClubCompetenceActivity$$ViewBinder binder, ClubCompetenceActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onBack();
    }
}
