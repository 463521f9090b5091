/*
 * Plain holder that groups a route request with the local paths of its GPX file, its map picture
 * and a list of other picture paths. It has no logic; each accessor only reads or replaces its
 * field.
 */
package com.norbenex.client.business.cyclingline.metadata;

import java.util.List;

public class CreateCyclingRoute {
	private String gpxPath;
	private String gpxPicPath;
	
	private ReqCyclingRoute route;
	private List<String> picPath;
	public ReqCyclingRoute getRoute() {
		return route;
	}
	public void setRoute(ReqCyclingRoute route) {
		this.route = route;
	}
	public String getGpxPicPath() {
		return gpxPicPath;
	}
	public void setGpxPicPath(String gpxPicPath) {
		this.gpxPicPath = gpxPicPath;
	}
	public String getGpxPath() {
		return gpxPath;
	}
	public void setGpxPath(String gpxPath) {
		this.gpxPath = gpxPath;
	}
	public List<String> getPicPath() {
		return picPath;
	}
	public void setPicPath(List<String> picPath) {
		this.picPath = picPath;
	}
}
