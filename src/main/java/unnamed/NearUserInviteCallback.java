/*
 * Receives the invite request's result code and forwards it to the UI thread as a
 * NearUserInviteToastTask, which hides progress and reports the outcome.
 */
package unnamed;

import com.norbenex.client.business.team.CreateTeamNearUserActivity;

public class NearUserInviteCallback implements TeamListApi.InviteMemberListener {
    final CreateTeamNearUserActivity activity;

    public NearUserInviteCallback(CreateTeamNearUserActivity createteamnearuseractivity) {
        activity = createteamnearuseractivity;
    }

    public void onResult(int i) {
        activity.runOnUiThread(new NearUserInviteToastTask(this, i));
    }
}
