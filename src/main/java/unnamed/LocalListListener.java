package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineLocalSelectFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 本地路书列表一次读全，不做下拉刷新和加载更多。
 */
public class LocalListListener implements XListView.OnXListViewListener {
    final CyclingLineLocalSelectFragment fragment;

    public LocalListListener(CyclingLineLocalSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
