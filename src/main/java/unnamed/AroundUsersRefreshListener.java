/*
 * Drives paging of the nearby-users list: a pull-to-refresh sets the activity's offset to 0 and
 * reloads from the start, while load-more sets the offset to the adapter's largest member id, so
 * the next request continues after the entries already shown.
 */
package unnamed;

import com.norbenex.client.business.chat.AroundUsersActivity;
import com.norbenex.client.customview.listview.XListView;

/**
 * 附近游侠页面列表刷新接口监听器
 */
public class AroundUsersRefreshListener implements XListView.OnXListViewListener {

    final AroundUsersActivity owner;

    public AroundUsersRefreshListener(AroundUsersActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        AroundUsersActivity.setOffset(owner, 0L);
        AroundUsersActivity.loadAroundUsers(owner);
    }

    @Override
    public void onLoadMore() {
        AroundUsersActivity.setOffset(owner, AroundUsersActivity.getAdapter(owner).getMaxMemberId());
        AroundUsersActivity.loadAroundUsers(owner);
    }

}
