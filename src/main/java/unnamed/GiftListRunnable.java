/*
 * Applies one page of the gift list on the UI thread. It appends the gifts to the activity's
 * adapter, stores and shows the returned point total, decides whether pull-to-load-more stays on,
 * and toggles the empty-state tip. Nothing happens on a failed code, a null response or a missing
 * adapter.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.points.PointsShowActivity;
import com.norbenex.client.business.points.model.RespGiftListParam;
import com.norbenex.client.metadata.UserInfo;

class GiftListRunnable implements Runnable {

    final GiftListCallback outer;
    final int resultCode;
    final RespGiftListParam param;

    GiftListRunnable(GiftListCallback outer, final int resultCode, final RespGiftListParam param) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.param = param;
    }

    @Override
    public void run() {
        if (resultCode == 0 && this.param != null && PointsShowActivity.adapterOf(this.outer.activity) != null) {
            PointsShowActivity.adapterOf(this.outer.activity).appendGifts(this.param.pointsGiftList);

            // The response total is written into the current user and saved back through
            // updateCurrentUser.
            UserInfo user = UserManager.peekInstance().getCurrentUser();
            if (user != null) {
                user.setTotalPoints(this.param.points);
                UserManager.peekInstance().updateCurrentUser(user);
            }

            PointsShowActivity.totalPointsTextOf(this.outer.activity).setText("" + this.param.points);

            // A page of fewer than 15 gifts is taken as the last one, so load-more is disabled.
            // For example, 9 items disable it and 15 keep it on. A null list also leaves it
            // enabled.
            if (this.param.pointsGiftList != null && this.param.pointsGiftList.size() < 15)
                PointsShowActivity.listViewOf(this.outer.activity).setPullLoadEnable(false);
            else
                PointsShowActivity.listViewOf(this.outer.activity).setPullLoadEnable(true);

            if (PointsShowActivity.adapterOf(this.outer.activity).getCount() > 0)
                PointsShowActivity.tipLayoutOf(this.outer.activity).setVisibility(View.GONE);
            else
                PointsShowActivity.tipLayoutOf(this.outer.activity).setVisibility(View.VISIBLE);
        }
    }
}
