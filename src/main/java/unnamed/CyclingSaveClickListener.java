/*
 * Click listener that hands every click on its view to CyclingSaveActivity's finish handling for
 * the held activity, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.cyclingsave.CyclingSaveActivity;

public class CyclingSaveClickListener implements View.OnClickListener {
    final CyclingSaveActivity activity;

    public CyclingSaveClickListener(CyclingSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CyclingSaveActivity.accessHandleFinish(activity);
    }
}
