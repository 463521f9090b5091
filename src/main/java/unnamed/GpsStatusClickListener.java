package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norbenex.client.sport.view.GpsStatusView;
import com.norbenex.client.sport.view.GpsStatusView$$ViewBinder;

/**
 * GpsStatusView 的点击(ButterKnife @OnClick)：打开定位设置
 */
public class GpsStatusClickListener extends DebouncingOnClickListener {
    final GpsStatusView$$ViewBinder binder;
    final GpsStatusView target;

    public GpsStatusClickListener(GpsStatusView$$ViewBinder binder, GpsStatusView target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onGps();
    }
}
