/*
 * Turns the reply to an addRoutePlan request into a call on AddRouteCallback. On code 0 it passes
 * on the payload parsed as RespAddRoute; on any other code it passes that code and null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.metadata.RespAddRoute;
import com.norbenex.client.metadata.RespMsg;

class AddRouteResponseHandler implements ResponseCallback {

	final CyclingRouteHelper helper;
	final CyclingRouteHelper.AddRouteCallback callback;
	
	AddRouteResponseHandler(CyclingRouteHelper helper, CyclingRouteHelper.AddRouteCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public int onResponse(RespMsg respMsg) {
		if(respMsg != null) {
			if(respMsg.getRespCode() == 0) {
				// On success with an empty payload the callback is never called.
				if(!TextUtils.isEmpty(respMsg.getStrData())) {
					RespAddRoute addRoute = JSON.parseObject(respMsg.getStrData(), RespAddRoute.class);
					
					if(callback != null) {
						// Sends 0, which equals the response code on this branch; addRoute can be
						// null if the JSON parses to nothing.
						callback.onResult(0, addRoute);
					}
				}
				
				
			} else {
				if(callback != null) {
					callback.onResult(respMsg.getRespCode(), null);
				}
			}
		}
		return 0;
	}

}
