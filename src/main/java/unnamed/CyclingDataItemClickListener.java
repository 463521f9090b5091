/*
 * Turns a tap on a row of the data choice list into a toggle of that row's checked state, by
 * reaching the activity's adapter through CyclingDataChooseActivity.getAdapter and passing it the
 * tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.settings.history.CyclingDataChooseActivity;

public class CyclingDataItemClickListener implements AdapterView.OnItemClickListener {
    final CyclingDataChooseActivity activity;

    public CyclingDataItemClickListener(CyclingDataChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CyclingDataChooseActivity.getAdapter(activity).toggleItem(position);
    }

}
