/*
 * Handles the reply to an advert query for a timeline fragment. On success it sets the fragment's
 * ad-sync state to 2 and, when adverts came back, stores and shows them. On failure it logs the
 * code and moves the state from 1 back to 0.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.AdvertOperationInfo;
import com.norbenex.client.business.go.timeline.TimelineFragment;

import java.util.ArrayList;

public class AdvertQueryCallback implements PostApi.AdvertListListener {
    final TimelineFragment fragment;

    public AdvertQueryCallback(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.PostApi.AdvertListListener
    public void onAdvertListLoaded(int errCode, ArrayList<AdvertOperationInfo> list) {
        if (errCode == 0) {
            TimelineFragment.setAdsSynced(this.fragment, 2);
            // A null or empty list on success still leaves the state at 2; the code only logs the
            // fragment's category.
            if (list != null && list.size() > 0) {
                TimelineFragment.saveAds(this.fragment, list);
                TimelineFragment.showAds(this.fragment, list);
                return;
            }
            Logger.debug(TimelineFragment.getLogTag(this.fragment), "没有广告信息:category:" + TimelineFragment.getCategory(this.fragment));
            return;
        }
        Logger.info(TimelineFragment.getLogTag(this.fragment), "sync queryAdvertOperationDetail failed. code=" + errCode);
        // Only state 1 is reset; any other value, such as 2 from an earlier success, is kept.
        if (TimelineFragment.getAdsSynced(this.fragment) == 1) {
            TimelineFragment.setAdsSynced(this.fragment, 0);
        }
    }
}
