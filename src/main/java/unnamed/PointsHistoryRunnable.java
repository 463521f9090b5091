/*
 * Applies one points-history page on the UI thread. A successful result either replaces the
 * adapter's records on a refresh or appends them. It also updates the current user's point total
 * and the on-screen one, and sets load-more by page size. The list's refresh and load-more
 * indicators are stopped after every result, successful or not.
 */
package unnamed;

import com.norbenex.client.business.points.PointsHistoryActivity;
import com.norbenex.client.business.points.model.RespPointsHistoryParam;
import com.norbenex.client.metadata.UserInfo;

class PointsHistoryRunnable implements Runnable {

    final PointsHistoryCallback outer;
    final int resultCode;
    final RespPointsHistoryParam param;

    PointsHistoryRunnable(final PointsHistoryCallback outer, final int resultCode, final RespPointsHistoryParam param) {
        this.outer = outer;
        this.resultCode = resultCode;
        this.param = param;
    }

    @Override
    public void run() {
        if (this.resultCode == 0 && this.param != null) {
            if (!outer.refresh)
                PointsHistoryActivity.adapterOf(this.outer.activity).appendRecords(this.param.pointsDetailList);
            else
                PointsHistoryActivity.adapterOf(this.outer.activity).setRecords(this.param.pointsDetailList);

            UserInfo user = UserManager.peekInstance().getCurrentUser();
            if (user != null) {
                user.setTotalPoints(this.param.points);
                UserManager.peekInstance().updateCurrentUser(user);
            }

            PointsHistoryActivity.pointsTextOf(this.outer.activity).setText("" + this.param.points);

            // Fewer than 15 records ends paging; for example, 7 records disable load-more. A full
            // 15 or a null list leaves it on.
            if (this.param.pointsDetailList != null && this.param.pointsDetailList.size() < 15)
                PointsHistoryActivity.listViewOf(this.outer.activity).setPullLoadEnable(false);
            else
                PointsHistoryActivity.listViewOf(this.outer.activity).setPullLoadEnable(true);
        }

        // Both stop calls sit outside the success check, so the pull indicators also end after a
        // failed request.
        PointsHistoryActivity.listViewOf(this.outer.activity).stopRefresh();
        PointsHistoryActivity.listViewOf(this.outer.activity).stopLoadMore();
    }
}
