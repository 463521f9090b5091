/*
 * Applies the outcome of a ranking page load to the fragment. It first stops the load-more
 * indicator. Then it shows an error for a nonzero result code, or refreshes the adapter from the
 * fragment's stored results and the user's own result, or shows an empty-list message. It touches
 * views, so it has to run on the main thread.
 */
package unnamed;

import com.norbenex.client.business.ranking.RankingFragment;

import java.util.List;

public class RankingDataLoadTask implements Runnable {
    final RankingFragment fragment;
    final int resultCode;
    final List list;
    final int pageCount;
    public RankingDataLoadTask(final RankingFragment fragment, final int resultCode, final List list, final int pageCount) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.list = list;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        // Stopped first, so the list leaves its loading state whichever branch follows.
        RankingFragment.getListView(fragment).stopLoadMore();
        if(resultCode != 0) {
            // 提示发生错误
            RankingFragment.getEmptyView(fragment).setMessage("加载失败...");
        } else if (null != list && !list.isEmpty()) {
            // The page list only supplies its size for the load-more check. The adapter is filled
            // from the fragment's full result list.
            RankingFragment.updateLoadMore(fragment, list.size(), pageCount);

            RankingFragment.getAdapter(fragment).setData(RankingFragment.getResults(fragment));
            RankingFragment.bindResultTo(fragment, RankingFragment.getMyResult(fragment));
            // setData does not notify the list, so this call is what redraws the rows.
            RankingFragment.getAdapter(fragment).notifyDataSetChanged();
        } else {
            RankingFragment.getEmptyView(fragment).setMessage("暂时没有排行信息...");
        }
    }
}
