package unnamed;

import com.norbenex.client.metadata.RoutePlanningInfo;

import java.util.ArrayList;

public class RoutePlanningDelegate {

	public int saveRoutePlan(RoutePlanningInfo planningInfo){
		return DbDriverHelper.getInstance().saveRoutePlanning(planningInfo);
	}
	
	public int saveRoutePlans(ArrayList<RoutePlanningInfo> planningInfos){
		return DbDriverHelper.getInstance().loadRoutePlannings(planningInfos);
	}
	
	public int updateRoutePlans(ArrayList<RoutePlanningInfo> planningInfos, boolean clear){
		return DbDriverHelper.getInstance().loadRoutePlanningsFiltered(planningInfos, clear);
	}

	public int deleteRoutePlan(long id){
		return DbDriverHelper.getInstance().deleteRoutePlanning(id);
	}
}
