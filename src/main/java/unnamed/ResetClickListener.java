/*
 * Click handler that resets the riding record: it notifies the fragment, resets and drops the
 * sport statistics object, refreshes the record view, then clears the route-update-suppressed and
 * route-notified flags.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.team.TeamFragment;

/**
 * 骑时重置记录
 *
 */
public class ResetClickListener implements View.OnClickListener {

	final TeamFragment fragment;
	
	public ResetClickListener(TeamFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		TeamFragment.invokeOnLocationEnabledChanged(fragment);
		if (TeamFragment.getSportStatic(fragment) != null) {
			TeamFragment.getSportStatic(fragment).reset();
			// Dropping the object after reset means a second click finds null and skips the reset.
			TeamFragment.setSportStatic(fragment, null);
		}
		TeamFragment.invokeResetRecordView(fragment);
		TeamFragment.setRouteUpdateSuppressed(fragment, false);
		TeamFragment.setRouteNotified(fragment, false);
	}
}
