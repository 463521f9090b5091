/*
 * Parses the reply of a route list query as a JSON array of CyclingLineRoute and hands it to
 * RouteListCallback with code 0; any nonzero server code is reported as -1 with a null list.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.metadata.RespMsg;

import java.util.List;

class RouteListResponseHandler implements ResponseCallback {

	final CyclingRouteHelper helper;
	final CyclingRouteHelper.RouteListCallback callback;
	
	RouteListResponseHandler(CyclingRouteHelper helper, CyclingRouteHelper.RouteListCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public int onResponse(RespMsg respMsg) {
		if(respMsg != null) {
			if(respMsg.getRespCode() == 0) {
				// On success, an empty payload or a parse that yields null calls nothing, so the
				// caller gets no callback in that case.
				if(!TextUtils.isEmpty(respMsg.getStrData())) {
					List<CyclingLineRoute> resp = JSON.parseArray(respMsg.getStrData(), CyclingLineRoute.class);
					if(resp != null && callback != null) {
						callback.onResult(0, resp);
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
