/*
 * Click listener for the local route list: it fetches the clicked RoutePlanningInfo from the
 * fragment's adapter and, when one is present, passes it to the fragment's route selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.exercise.CyclingLineLocalSelectFragment;
import com.norbenex.client.metadata.RoutePlanningInfo;

public class CyclingLineLocalItemClickListener implements AdapterView.OnItemClickListener {
    final CyclingLineLocalSelectFragment fragment;

    public CyclingLineLocalItemClickListener(CyclingLineLocalSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The lookup uses the row id l cast to int, not the position i, so the adapter's ids must
        // match item indexes.
        RoutePlanningInfo info = (RoutePlanningInfo) CyclingLineLocalSelectFragment.getAdapter(fragment).getItem((int)l);
        if (info != null) {
            CyclingLineLocalSelectFragment.selectRoute(fragment, info);
        }
    }
}
