/*
 * Runnable run on the UI thread after a successful route removal; it clears the route first, then
 * shows the success tip.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

class RouteCancelSuccessTask implements Runnable {

	final RouteCancelCallback callback;
	
	RouteCancelSuccessTask(RouteCancelCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		TeamFragment.invokeClearRoute(callback.fragment);
		TeamFragment.invokeShowTip(callback.fragment, "路线取消成功");
	}
}
