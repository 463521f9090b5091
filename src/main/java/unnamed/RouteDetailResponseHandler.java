/*
 * Converts the JSON reply of a route detail query into the CyclingLineDetail the screen uses. The
 * payload is parsed as RespCyclingRouteDetail, and its picture list goes onto a new detail. Its
 * route and user are wrapped in a new CyclingLineRoute, which becomes the detail's route.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.business.cyclingline.metadata.RespCyclingRouteDetail;
import com.norbenex.client.metadata.RespMsg;

class RouteDetailResponseHandler implements ResponseCallback {

	final CyclingRouteHelper helper;
	final CyclingRouteHelper.RouteDetailCallback callback;
	
	RouteDetailResponseHandler(CyclingRouteHelper helper, CyclingRouteHelper.RouteDetailCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public int onResponse(RespMsg respMsg) {
		if(respMsg != null) {
			// Failures are reported as -1 with a null detail rather than with the server's own
			// code; a success with an empty payload calls nothing.
			if(respMsg.getRespCode() == 0) {
				if(!TextUtils.isEmpty(respMsg.getStrData())) {
					RespCyclingRouteDetail resp = JSON.parseObject(respMsg.getStrData(), RespCyclingRouteDetail.class);
					if(callback != null) {
						CyclingLineDetail detail = new CyclingLineDetail();
						detail.setPicUrlList(resp.getPicUrlList());
						CyclingLineRoute route = new CyclingLineRoute();
						route.setRoute(resp.getRoute());
						route.setUser(resp.getUser());
						
						detail.setRoute(route);
						
						callback.onResult(0, detail);
					}
				}
				
			} else {
				if(callback != null) {
					callback.onResult(-1, null);
				}
			}
		}
		return 0;
	}

}
