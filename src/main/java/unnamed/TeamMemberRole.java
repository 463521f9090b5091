/*
 * Team member role. Disbanding cancels the ride, saves a record with empty strings and marks the
 * team finished, while ending the ride only finishes the engine. Starting marks the team active,
 * ending the team marks it stopped, and track points are not forwarded to the bus.
 */
package unnamed;

import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.role.RoleFactory.RoleName;

public class TeamMemberRole extends BaseRole {
	private final String logTag = "RoleTeamMember";
	
	public TeamMemberRole(UserInfo userInfo) {
		super(userInfo);
	}
	
	@Override
	public RoleName getRoleName() {
		return RoleName.ROLE_TEAM_MEMBER;
	}
	
	@Override
	public void onPrepare() {
		Logger.info(logTag, "onPrepare");
	}

	@Override
	public void onStart(String fileName) {
		// Needs start to have created both controllers, since neither is null-checked here.
		cyclingController.startCycling(fileName);
		teamController.markActive();
		
		postState();
	}
	
	@Override
	public void onTeamDisband() {
		Logger.info(logTag, "onTeamDisband");
		
		if (cyclingController != null) {
			cyclingController.cancelCycling();
			cyclingController.saveRecord("", "", "");
		}
		
		if (teamController != null) {
			teamController.markFinished();
		}
		
		postState();
	}	

	@Override
	public void onCyclingEnded() {
		Logger.info(logTag, "onCyclingEnded");
		
		if (cyclingController != null) {
			cyclingController.finishCycling();
		}
		
		postState();
	}

	@Override
	public void onTeamEnded() {
		Logger.info(logTag, "onTeamEnded");
		
		if (cyclingController != null) {
			cyclingController.finishCycling();
		}
		
		if (teamController != null) {
			teamController.markStopped();
		}		
		
		postState();
	}	

	@Override
	public void stop() {
		Logger.info(logTag, "onDestroy");
		
		super.stop();
	}	
	
	@Override
	public void onTrackPointAdded(TrackPoint trackPoint) {
		// ignore transmission of track points from cyclingController
	}	
}
