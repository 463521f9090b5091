/*
 * Despite its name, this listener only collapses the SportCyclingRecordView on click and never
 * expands it, whatever the record's current state.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.SportCyclingRecordView;

public class SportCyclingToggleListener implements View.OnClickListener {

    /**
     * recordView
     */
    private final SportCyclingRecordView recordView;

    /**
     * constructure
     * @param recordView SportCyclingRecordView instance
     */
    public SportCyclingToggleListener(SportCyclingRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onClick(View v) {
        SportCyclingRecordView.collapse(recordView);
    }

}
