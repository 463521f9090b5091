/*
 * Forwards route plan storage to the shared DbDriverHelper, returning each call's int.
 * saveRoutePlans and updateRoutePlans reach the two getRoutePlanningInfoS overloads, the second
 * also passing the clear flag.
 */
package unnamed;

import com.norbenex.client.metadata.RoutePlanningInfo;

import java.util.ArrayList;

public class RoutePlanningDelegate {

	public int saveRoutePlan(RoutePlanningInfo planningInfo){
		return DbDriverHelper.getInstance().setRoutePlanningInfo(planningInfo);
	}
	
	public int saveRoutePlans(ArrayList<RoutePlanningInfo> planningInfos){
		return DbDriverHelper.getInstance().getRoutePlanningInfoS(planningInfos);
	}
	
	public int updateRoutePlans(ArrayList<RoutePlanningInfo> planningInfos, boolean clear){
		return DbDriverHelper.getInstance().getRoutePlanningInfoS(planningInfos, clear);
	}

	public int deleteRoutePlan(long id){
		return DbDriverHelper.getInstance().delRoutePlanningByTag(id);
	}
}
