/*
 * Runnable that finishes a load-more on the fragment. It first clears the loading flag and stops
 * the list footer, so a later load can start whatever the outcome. Then it reports the result to
 * the user or the list.
 */
package unnamed;

import android.view.Gravity;

import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class LoadMoreFinishRunnable implements Runnable {
    final TimelineFragment fragment;
    final int resultCode;
    final ArrayList items;

    public LoadMoreFinishRunnable(TimelineFragment fragment, int resultCode, ArrayList items) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public void run() {
        TimelineFragment.setLoadingMore(this.fragment, false);
        TimelineFragment.getListView(this.fragment).stopLoadMore();
        // A non-zero code shows a network error message at the bottom. A success with posts
        // appends them to the adapter and redraws the list. A success with a null or empty list
        // shows an end-of-content message instead.
        if (this.resultCode != 0) {
            Logger.info(TimelineFragment.getLogTag(this.fragment), "onLoadMoreComplete | load more failed. code=" + this.resultCode);
            TimelineFragment.showMessage(this.fragment, "数据加载失败,请检查网络设置!", Gravity.BOTTOM);
        } else if (this.items != null && this.items.size() > 0) {
            TimelineFragment.getAdapter(this.fragment).appendPosts(this.items);
            TimelineFragment.getAdapter(this.fragment).notifyDataSetChanged();
            Logger.info(TimelineFragment.getLogTag(this.fragment), "onLoadMoreComplete | load more success. count=" + this.items.size());
        } else if (this.items == null || this.items.size() == 0) {
            TimelineFragment.showMessage(this.fragment, "没有内容了!", Gravity.BOTTOM);
        }
    }
}
