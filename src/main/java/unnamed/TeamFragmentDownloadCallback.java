/*
 * Route save listener for TeamFragment: a saved route's file path goes on to the fragment's route
 * download step, and a failed save shows a fixed tip through the fragment's UI-thread tip method.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentDownloadCallback implements RoutePlanManager.RouteListener {
    final TeamFragment fragment;

    public TeamFragmentDownloadCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSaved(String routePath) {
        TeamFragment.invokeDownloadRoute(this.fragment, routePath);
    }

    @Override
    public void onSaveFailed() {
        TeamFragment.invokeShowTipOnUi(this.fragment, "路书下载失败，请重新下载");
    }
}
