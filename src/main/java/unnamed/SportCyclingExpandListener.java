/*
 * Toggles a SportCyclingRecordView between its two states on click, taking the detail view's
 * visibility as the current state.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.SportCyclingRecordView;

public class SportCyclingExpandListener implements View.OnClickListener {

    /**
     * recordView
     */
    private final SportCyclingRecordView recordView;

    /**
     * constructure
     * @param recordView SportCyclingRecordView instance
     */
    public SportCyclingExpandListener(SportCyclingRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View v) {
        // Visible details mean the record is expanded, so it collapses. Otherwise the collapsed
        // view is hidden before expanding, so the two views never show together.
        if (SportCyclingRecordView.getDetailView(recordView).getVisibility() == View.VISIBLE) {
            SportCyclingRecordView.collapse(recordView);
        } else {
            SportCyclingRecordView.getCollapsedView(recordView).setVisibility(View.GONE);
            SportCyclingRecordView.expand(recordView);
        }
    }
}
