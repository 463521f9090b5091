/*
 * On click, hides the collapsed view of a SportCyclingRecordView and expands the record. Unlike
 * SportCyclingExpandListener, it does this without first checking whether the details are already
 * showing.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.SportCyclingRecordView;

public class SportCyclingDismissListener implements View.OnClickListener {

    /**
     * recordView
     */
    private final SportCyclingRecordView recordView;

    /**
     * constructure
     * @param recordView SportCyclingRecordView instance
     */
    public SportCyclingDismissListener(SportCyclingRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View v) {
        SportCyclingRecordView.getCollapsedView(recordView).setVisibility(View.GONE);
        SportCyclingRecordView.expand(recordView);
    }
}
