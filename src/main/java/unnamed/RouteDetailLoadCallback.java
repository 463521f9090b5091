/*
 * Receives the route detail result for CyclingRouteDetailActivity. On code 0 with a detail, it
 * stores the detail on the activity at once and binds it to the views on the UI thread through
 * ShowDetailRunnable. On any other code it shows a retry message.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CyclingRouteDetailActivity;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;

public class RouteDetailLoadCallback implements CyclingRouteHelper.RouteDetailCallback {

	final CyclingRouteDetailActivity activity;

	public RouteDetailLoadCallback(CyclingRouteDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int resultCode, CyclingLineDetail detail) {
		if(resultCode == 0) {
			if(detail != null) {
				// The detail is stored before the bind is posted, so getDetail returns it even
				// before the UI thread runs the bind; code 0 with a null detail does nothing.
				CyclingRouteDetailActivity.setDetail(activity, detail);
				activity.runOnUiThread(new ShowDetailRunnable(this, detail));
			}
			
		} else {
			CyclingRouteDetailActivity.showMessage(activity, "路书详情获取失败，请重试");
		}
		
	}

}
