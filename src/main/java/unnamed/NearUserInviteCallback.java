package unnamed;

import com.norbenex.client.business.team.CreateTeamNearUserActivity;

public class NearUserInviteCallback implements TeamListApi.InviteSendCallback {
    final CreateTeamNearUserActivity activity;

    public NearUserInviteCallback(CreateTeamNearUserActivity createteamnearuseractivity) {
        activity = createteamnearuseractivity;
    }

    public void onInviteResult(int i) {
        activity.runOnUiThread(new NearUserInviteToastTask(this, i));
    }
}
