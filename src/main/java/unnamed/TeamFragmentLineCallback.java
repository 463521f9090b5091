/*
 * Route planning listener for TeamFragment: a plan that completes with a file path goes to the
 * fragment's route download step, while onComplete, which has no path, shows a fixed tip message.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentLineCallback implements RoutePlanner.RoutePlanningErrorListener {
    final TeamFragment fragment;

    public TeamFragmentLineCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleteWithPath(String filePath) {
        TeamFragment.invokeDownloadRoute(this.fragment, filePath);
    }

    @Override
    public void onComplete() {
        TeamFragment.invokeShowTipMessage(this.fragment, "活动路线设置失败");
    }
}
