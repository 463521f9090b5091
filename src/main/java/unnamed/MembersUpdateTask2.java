/*
 * Runnable that hands a copy of a member list to the fragment's map view, holding the TeamFragment
 * class lock so it does not interleave with other code synchronized on that monitor.
 */
package unnamed;

import com.norbenex.client.business.team.TeamFragment;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;

public class MembersUpdateTask2 implements Runnable {

	final TeamFragment fragment;
	final ArrayList members;
	
	public MembersUpdateTask2(TeamFragment fragment, ArrayList members) {
		this.fragment = fragment;
		this.members = members;
	}
	
	@Override
	public void run() {
		synchronized (TeamFragment.class) {
			// Nothing happens when the map view is gone or no list was given.
			if (TeamFragment.getMapView(fragment) != null && members != null) {
				TeamFragment.getMapView(fragment).updateRoles(new ArrayList<UserInfo>(members));
			}
		}
	}
}
