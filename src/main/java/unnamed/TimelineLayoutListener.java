/*
 * One-shot layout listener. Once the friends-status container has been laid out, it copies the
 * container's height into the fragment's slide distance and gives the list header that same
 * height. Then it unregisters itself, so later layouts do not repeat the work.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.norbenex.client.business.go.timeline.TimelineFragment;

public class TimelineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TimelineFragment fragment;

    public TimelineLayoutListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        TimelineFragment.setSlideDistance(this.fragment, TimelineFragment.getFriendsStatusContainer(this.fragment).getHeight());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(0, TimelineFragment.getSlideDistance(this.fragment));
        TimelineFragment.getListView(this.fragment).setHeaderLayoutParams(lp);
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            TimelineFragment.getFriendsStatusContainer(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            TimelineFragment.getFriendsStatusContainer(this.fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
