/*
 * Runnable that finishes a pull-to-refresh. It stops the refresh header, and on success with posts
 * it replaces the adapter's whole list, saves that list to the local cache and sets the
 * timeline-sync state to 2.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class LoadMoreResultRunnable implements Runnable {
    final TimelineFragment fragment;
    final int resultCode;
    final ArrayList posts;

    public LoadMoreResultRunnable(TimelineFragment fragment, int resultCode, ArrayList posts) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.posts = posts;
    }

    @Override // java.lang.Runnable
    public void run() {
        TimelineFragment.getListView(this.fragment).stopRefresh();
        // A non-zero code only shows an error message. A success with a null or empty list changes
        // nothing, so the old list, cache and sync state stay as they were.
        if (this.resultCode != 0) {
            Logger.info(TimelineFragment.getLogTag(this.fragment), "onLoadMoreComplete | load more failed. code=" + this.resultCode);
            TimelineFragment.showMessage(this.fragment, "数据加载失败,请检查网络设置!", 0);
        } else if (this.posts != null && this.posts.size() > 0) {
            Logger.info(TimelineFragment.getLogTag(this.fragment), "onLoadMoreComplete | load more success. count=" + this.posts.size());
            TimelineFragment.getAdapter(this.fragment).setPostList(this.posts);
            TimelineFragment.getAdapter(this.fragment).notifyDataSetChanged();
            TimelineFragment.saveLocalCache(this.fragment, this.posts);
            TimelineFragment.setTimelineSynced(this.fragment, 2);
        }
    }
}
