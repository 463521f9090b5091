package unnamed;

import com.norbenex.client.business.reward.model.RedPacketInfo;
import com.norbenex.client.business.reward.view.RedPacketFragment;

import java.util.List;

/**
 * 红包列表加载完: 显示余额和列表(第一页替换, 之后追加)
 */
public class RedPacketCallback implements RedPacketRequester.RedPacketListener {
    final RedPacketFragment fragment;
    final boolean firstPage;

    public RedPacketCallback(RedPacketFragment fragment, boolean firstPage) {
        this.fragment = fragment;
        this.firstPage = firstPage;
    }

    @Override
    public void onRedPacketsLoaded(final int code, final float money, final List<RedPacketInfo> list) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RedPacketFragment.getListView(fragment).stopRefresh();
                RedPacketFragment.getListView(fragment).stopLoadMore();
                if (code != 0) {
                    fragment.showToast("加载红包失败");
                    return;
                }
                RedPacketFragment.setMoney(fragment, money);
                RedPacketFragment.getTextView(fragment).setText(String.format("%.2f", money));
                RedPacketFragment.getAdapter(fragment).setItems(list, firstPage);
                RedPacketFragment.getListView(fragment).setPullLoadEnable(list != null && list.size() >= 15);
            }
        });
    }
}
