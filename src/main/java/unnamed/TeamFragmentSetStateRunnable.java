/*
 * Resumes a team through the fragment: the TeamInfo is read from the given TeamInfoGetterHolder
 * only when the runnable runs and is then passed to the fragment's resume-team step.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;

public class TeamFragmentSetStateRunnable implements Runnable {
    final TeamFragment fragment;
    final TeamInfoGetterHolder state;

    public TeamFragmentSetStateRunnable(TeamFragment fragment, TeamInfoGetterHolder state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        TeamFragment.invokeResumeTeam(this.fragment, this.state.getTeamInfo());
    }
}
