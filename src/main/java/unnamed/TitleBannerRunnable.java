/*
 * Runnable that rebuilds the title banner pager from a list of adverts. Each advert becomes one
 * banner view with its source and target URLs. The views go into a new AdvertPagerAdapter, which
 * is stored on the fragment and set on the pager; three adverts give three pages.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.business.go.metadata.AdvertOperationInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;
import com.norbenex.client.business.go.timeline.TimelineTitleBanner;

import java.util.ArrayList;
import java.util.List;

public class TitleBannerRunnable implements Runnable {
    final TimelineFragment fragment;
    final ArrayList banners;

    public TitleBannerRunnable(TimelineFragment fragment, ArrayList banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null or empty list leaves the existing pager, adapter and indicator unchanged.
        if (this.banners != null && this.banners.size() != 0) {
            List<View> list = new ArrayList<>();
            for (AdvertOperationInfo banner : (ArrayList<AdvertOperationInfo>) this.banners) {
                TimelineTitleBanner tb = new TimelineTitleBanner(LeqiApplication.appContext);
                tb.setBanner(banner.getSourceUrl(), banner.getTargetUrl());
                list.add(tb);
            }
            TimelineFragment.setAdsAdapter(this.fragment, new AdvertPagerAdapter(list));
            // The pager receives the new adapter before the indicator is bound to it.
            TimelineFragment.getTitlePager(this.fragment).setAdapter(TimelineFragment.getAdsAdapter(this.fragment));
            TimelineFragment.getAdsAdapter(this.fragment).notifyDataSetChanged();
            TimelineFragment.getTitleIndicator(this.fragment).setViewPager(TimelineFragment.getTitlePager(this.fragment));
        }
    }
}
