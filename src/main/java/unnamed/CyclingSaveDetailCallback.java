/*
 * Forwards the three clickable regions of the cycling detail view on the save screen to
 * CyclingSaveActivity's matching open actions. The route image opens the line display, the data
 * area opens data detail, and the chart opens chart detail.
 */
package unnamed;

import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;
import com.norbenex.client.business.settings.history.CyclingDetailView;

public class CyclingSaveDetailCallback implements CyclingDetailView.DetailClickListener {
    final CyclingSaveActivity activity;

    public CyclingSaveDetailCallback(CyclingSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRouteImageClick() {
        CyclingSaveActivity.accessOpenLineShow(activity);
    }

    @Override
    public void onDataClick() {
        CyclingSaveActivity.accessOpenDataDetail(activity);
    }

    @Override
    public void onChartClick() {
        CyclingSaveActivity.accessOpenChartDetail(activity);
    }
}
