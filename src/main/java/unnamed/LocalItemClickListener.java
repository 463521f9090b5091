package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.cyclingline.CyclingLineLocalSelectFragment;
import com.norbenex.client.metadata.RoutePlanningInfo;

/**
 * 点击一条本地路书：打开它的预览。
 */
public class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final CyclingLineLocalSelectFragment fragment;

    public LocalItemClickListener(CyclingLineLocalSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (l < 0 || l >= CyclingLineLocalSelectFragment.getAdapter(fragment).getCount()) {
            return;
        }
        RoutePlanningInfo info = (RoutePlanningInfo) CyclingLineLocalSelectFragment.getAdapter(fragment).getItem((int) l);
        if (info != null) {
            CyclingLineLocalSelectFragment.selectRoute(fragment, info);
        }
    }
}
