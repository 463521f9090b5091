/*
 * Turns the server reply to an add-new-team-route request into a call on AddNewRouteCallback. On
 * response code 0 it parses the JSON payload as RespRouteId and passes on its route id; on any
 * other code it passes that code with -1 as the id.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RespRouteId;

class AddNewRouteResponseHandler implements ResponseCallback {

	final CyclingRouteHelper helper;
	final CyclingRouteHelper.AddNewRouteCallback callback;
	
	AddNewRouteResponseHandler(CyclingRouteHelper helper, CyclingRouteHelper.AddNewRouteCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public int onResponse(RespMsg respMsg) {
		if(respMsg != null) {
			if(respMsg.getRespCode() == 0) {
				// A successful reply whose payload parses to null produces no callback, and a null
				// respMsg is ignored entirely.
				RespRouteId resp = JSON.parseObject(respMsg.getStrData(), RespRouteId.class);
				if(resp != null && callback != null) {
					callback.onResult(respMsg.getRespCode(), resp.getRouteId());
				}
			} else {
				if(callback != null) {
					callback.onResult(respMsg.getRespCode(), -1L);
				}
			}
		}
		return 0;
	}

	
}
