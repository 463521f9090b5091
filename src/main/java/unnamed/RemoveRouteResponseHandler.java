/*
 * Response handler for removeTeamRoute that hands the raw response code straight to
 * RemoveRouteCallback without reading the payload; callers test the code themselves.
 */
package unnamed;

import com.norbenex.client.metadata.RespMsg;

class RemoveRouteResponseHandler implements ResponseCallback {

	final CyclingRouteHelper helper;
	final CyclingRouteHelper.RemoveRouteCallback callback;
	
	RemoveRouteResponseHandler(CyclingRouteHelper helper, CyclingRouteHelper.RemoveRouteCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public int onResponse(RespMsg respMsg) {
		// A null response produces no callback.
		if(respMsg != null) {
			
			if(callback != null) {
				callback.onResult(respMsg.getRespCode());
			} 
		}
		
		return 0;
	}

}
