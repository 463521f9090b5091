/*
 * Applies a load-more result on the UserPostActivity: it clears the loading flag and stops the
 * load-more indicator. On a non-zero code it shows an error notice. On a non-empty list it appends
 * the posts and updates load-more from their count. On an empty or null list it passes 0 and shows
 * a no-more-content notice.
 */
package unnamed;

import com.norbenex.client.business.homepage.UserPostActivity;

import java.util.ArrayList;

public class LoadMoreReplaceRunnable implements Runnable {
    final UserPostActivity activity;
    final int code;
    final ArrayList list;

    public LoadMoreReplaceRunnable(UserPostActivity activity, int code, ArrayList list) {
        this.activity = activity;
        this.code = code;
        this.list = list;
    }

    @Override
    public void run() {
        UserPostActivity.setLoading(activity, false);
        activity.listView.stopLoadMore();
        if (code != 0) {
            Logger.error(activity.tag, "onLoadMoreComplete | load more failed. code=" + code);
            UserPostActivity.showInfo(activity, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e!");
        } else if (list != null && list.size() > 0) {
            UserPostActivity.getAdapter(activity).appendPosts(list);
            UserPostActivity.getAdapter(activity).notifyDataSetChanged();
            // 重新设置最后一次取出的数据量.
            UserPostActivity.setLoadMoreEnabled(activity, list.size());
            Logger.error(activity.tag, "onLoadMoreComplete | load more success. count=" + list.size());
        } else if (list == null || list.size() == 0) {
            // 重置加载更多入口
            UserPostActivity.setLoadMoreEnabled(activity, 0);
            UserPostActivity.showNotice(activity, "\u6ca1\u6709\u5185\u5bb9\u4e86!");
        }
    }
}
