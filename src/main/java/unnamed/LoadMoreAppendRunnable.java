/*
 * Applies a list refresh result on the UserPostActivity. It stops the refresh indicator and shows
 * an alert when the result code is non-zero. On success with a non-empty list, it sets the
 * adapter's post list to that list and updates load-more from the list size. A successful empty
 * list changes nothing beyond stopping the refresh.
 */
package unnamed;

import com.norbenex.client.business.homepage.UserPostActivity;

import java.util.ArrayList;

public class LoadMoreAppendRunnable implements Runnable {
    final int code;
    final ArrayList list;
    final UserPostActivity activity;

    public LoadMoreAppendRunnable(UserPostActivity activity, int code, ArrayList list) {
        this.activity = activity;
        this.code = code;
        this.list = list;
    }

    @Override
    public void run() {
        activity.listView.stopRefresh();
        if (code != 0) {
            Logger.error(activity.tag, "onLoadMoreComplete | load more failed. code=" + code);
            UserPostActivity.showAlert(activity, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e!");
        } else if (list != null && list.size() > 0) {
            Logger.error(activity.tag, "onLoadMoreComplete | load more success. count=" + list.size());
            UserPostActivity.getAdapter(activity).setPostList(list);
            UserPostActivity.getAdapter(activity).notifyDataSetChanged();
            UserPostActivity.setLoadMoreEnabled(activity, list.size());
        }
    }
}
