package unnamed;

import com.norbenex.client.business.reward.view.RedPacketFragment;
import com.norbenex.client.customview.listview.XListView;

/**
 * 下拉重新加载红包列表, 上拉加载更多
 */
public class RedPacketListListener implements XListView.OnXListViewListener {
    final RedPacketFragment fragment;

    public RedPacketListListener(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RedPacketFragment.invokeReloadList(fragment);
    }

    @Override
    public void onLoadMore() {
        RedPacketFragment.invokeLoadMore(fragment);
    }
}
