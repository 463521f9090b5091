package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineHistorySelectFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 骑行历史列表：上拉时加载下一页。
 */
public class HistoryListListener implements XListView.OnXListViewListener {
    final CyclingLineHistorySelectFragment fragment;

    public HistoryListListener(CyclingLineHistorySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        if (CyclingLineHistorySelectFragment.hasMore(fragment)) {
            CyclingLineHistorySelectFragment.startLoadThread(fragment);
        } else {
            CyclingLineHistorySelectFragment.getListView(fragment).stopLoadMore();
        }
    }
}
