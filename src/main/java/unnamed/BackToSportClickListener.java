package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.sport.view.fragment.SportMainFragment;
import com.norbenex.client.sport.view.fragment.SportMainFragment$$ViewBinder;

/**
 * SportMainFragment 返回运动按钮的点击(ButterKnife @OnClick)
 */
public class BackToSportClickListener extends DebouncingOnClickListener {
    final SportMainFragment$$ViewBinder binder;
    final SportMainFragment target;

    public BackToSportClickListener(SportMainFragment$$ViewBinder binder, SportMainFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.OnBackToSport();
    }
}
