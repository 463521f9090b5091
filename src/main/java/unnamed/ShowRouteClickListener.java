/*
 * Opens the CyclingNetRouteShow screen for the route in the detail activity, passing the whole
 * loaded detail under the intent_data extra; clicks before the detail has loaded are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.cyclingline.CyclingNetRouteShow;
import com.norbenex.client.business.cyclingline.CyclingRouteDetailActivity;

public class ShowRouteClickListener implements View.OnClickListener {

	final CyclingRouteDetailActivity activity;

	public ShowRouteClickListener(CyclingRouteDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(CyclingRouteDetailActivity.getDetail(activity) != null) {
			Intent intent = new Intent(activity.getBaseContext(), CyclingNetRouteShow.class);
			// Passing the detail object through putExtra requires CyclingLineDetail to be
			// Serializable or Parcelable.
			intent.putExtra("intent_data", CyclingRouteDetailActivity.getDetail(activity));
			activity.startActivity(intent);
		}

	}

}
