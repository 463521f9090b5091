// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route): a driving route's start, pass-by nodes and end.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {
	PlanNode from, to;
	List<PlanNode> passBy = new ArrayList<PlanNode>();

	public DrivingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	public DrivingRoutePlanOption passBy(List<PlanNode> nodes) {
		this.passBy = new ArrayList<PlanNode>(nodes);
		return this;
	}
}
