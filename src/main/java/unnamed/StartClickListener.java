package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.sport.view.fragment.SportMainFragment;
import com.norbenex.client.sport.view.fragment.SportMainFragment$$ViewBinder;

/**
 * SportMainFragment 开始按钮的点击(ButterKnife @OnClick)
 */
public class StartClickListener extends DebouncingOnClickListener {
    final SportMainFragment$$ViewBinder binder;
    final SportMainFragment target;

    public StartClickListener(SportMainFragment$$ViewBinder binder, SportMainFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.OnStartSport();
    }
}
