/*
 * Click handler bound to one gift row's button; it holds that row's gift and asks the adapter to
 * open the detail screen for it.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.points.model.PointsGiftModel;

class PointsGiftClickListener implements View.OnClickListener {

    final PointsGiftAdapter outer;
    final PointsGiftModel model;

    PointsGiftClickListener(final PointsGiftAdapter outer, final PointsGiftModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        this.outer.openDetail(this.model);
    }
}
