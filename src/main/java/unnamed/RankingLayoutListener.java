/*
 * One-shot layout listener. Once the my-ranking container has been laid out, it copies the
 * container's height into the fragment's slide distance and the list header size, then unregisters
 * itself.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.norbenex.client.business.ranking.RankingFragment;

public class RankingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RankingFragment fragment;
    public RankingLayoutListener(final RankingFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // The height is only known after layout, which is why this runs in a global layout
        // callback.
        RankingFragment.setSlideDistance(this.fragment, RankingFragment.getMyRankingContainer(fragment).getHeight());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, RankingFragment.getSlideDistance(fragment));
        RankingFragment.getListView(fragment).setHeaderLayoutParams(lp);
        // remove the listener
        if (Build.VERSION.SDK_INT < 16) {
            RankingFragment.getMyRankingContainer(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            RankingFragment.getMyRankingContainer(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
