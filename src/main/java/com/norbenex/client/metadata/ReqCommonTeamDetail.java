/*
 * Paged request for one team's details, optionally tied to a location, which is flattened into a
 * parameter map.
 */
package com.norbenex.client.metadata;

import com.norbenex.subscriber.reqparam.ReqBasePage;

import java.util.HashMap;
import java.util.Map;

public class ReqCommonTeamDetail extends ReqBasePage {
	private static final long serialVersionUID = 1L;
	
	private long teamId;
	private Location loc;



	public Location getLoc()
	{
		return loc;
	}

	public void setLoc(Location loc)
	{
		this.loc = loc;
	}

	public Map<String, Object> getReqMap()
	{
		// A fresh map is built on each call, so changing it does not alter this request.
		Map<String,Object> reqMap = new HashMap<String,Object>();
		reqMap.put("sinceId", this.getSinceId());
		reqMap.put("pageSize", this.getPageSize());
		reqMap.put("teamId", this.getTeamId());
		if(loc!=null){
			// Latitude comes first, then longitude; for example, 30.5, 114.3 becomes [30.5,
			// 114.3]. The key is absent when loc is null.
			double[] locArr = {loc.getLatitude(),loc.getLongitude()};
			reqMap.put("loc", locArr);
		}
		
		
		return reqMap;
	}

	public long getTeamId() {
		return teamId;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

}
