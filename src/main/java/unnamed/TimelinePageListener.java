/*
 * Scrolls a timeline fragment back to the top when its tab in the sliding tab strip is clicked.
 * Tabs 0, 1 and 2 map to the first, second and third timeline given to the constructor, and other
 * positions do nothing. The mapping is fixed at construction, so the fragments must be passed in
 * the same order as the tabs.
 */
package unnamed;

import com.norbenex.client.business.go.GoMainFrament;
import com.norbenex.client.business.go.timeline.TimelineFragment;
import com.norbenex.client.customview.viewpager.PagerSlidingTabStrip;

/**
 * 瀑布流页面的监听
 */
public class TimelinePageListener implements PagerSlidingTabStrip.OnPageChangeListener {
    final GoMainFrament mainFragment;
    final TimelineFragment firstTimeline;
    final TimelineFragment secondTimeline;
    final TimelineFragment thirdTimeline;
    public TimelinePageListener(GoMainFrament mainFragment,
            TimelineFragment firstTimeline,
            TimelineFragment secondTimeline,
            TimelineFragment thirdTimeline) {
        this.mainFragment = mainFragment;
        this.firstTimeline = firstTimeline;
        this.secondTimeline = secondTimeline;
        this.thirdTimeline = thirdTimeline;
    }
    @Override
    public void onPageClick(int position) {
        switch (position) {
            case 0:
                firstTimeline.scrollToTop();
                break;
            case 1:
                secondTimeline.scrollToTop();
                break;
            case 2:
                thirdTimeline.scrollToTop();
                break;
            default:
                break;
        }
    }
}
