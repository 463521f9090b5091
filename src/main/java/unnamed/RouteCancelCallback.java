/*
 * Receives the result of a route removal: code 0 clears the route and shows a tip on the UI
 * thread, any other code shows a failure toast from the calling thread.
 */
package unnamed;

import android.app.Activity;

import com.norbenex.client.business.team.TeamFragment;

public class RouteCancelCallback implements CyclingRouteHelper.RemoveRouteCallback {

	final TeamFragment fragment;
	
	public RouteCancelCallback(TeamFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(int respCode) {
		if (respCode == 0) {
			// 在主线程中取消完成
			Activity activity = fragment.getActivity();
			if (activity != null) {
				// When the fragment has no activity, nothing is cleared or shown.
				activity.runOnUiThread(new RouteCancelSuccessTask(this));
			}
		} else {
			// 路线取消失败
			TeamFragment.invokeShowToast(fragment, "路线取消失败");
		}
	}

}
