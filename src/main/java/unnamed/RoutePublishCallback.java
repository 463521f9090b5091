/*
 * Handles the outcome of adding a route. It deletes the activity's temp directory, then posts the
 * progress dialog's dismissal to the UI thread. Code 0 shows a message, records the returned route
 * id and serial number, and finishes the activity; any other code shows a toast.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CreateCyclingDetailActivity;
import com.norbenex.client.metadata.RespAddRoute;

public class RoutePublishCallback implements CyclingRouteHelper.AddRouteCallback{
	final CreateCyclingDetailActivity activity;
	
	public RoutePublishCallback(CreateCyclingDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(int code, RespAddRoute result) {
		//删除临时文件
		FileUtils.deleteFile(CreateCyclingDetailActivity.accessTempDir(this.activity));
		// Posted rather than called, because onResult may arrive off the UI thread.
		this.activity.runOnUiThread(new RoutePublishUiUpdater(this));
		if(code == 0)
		{
			CreateCyclingDetailActivity.accessShowMessage(activity,"\u8def\u4e66\u53d1\u5e03\u6210\u529f");
			// The result is read only when code is 0.
			CreateCyclingDetailActivity.accessSaveRouteRecord(activity,result.getRouteId(), result.getRouteSerialNumber());
			this.activity.finish();
		}
		else
		{
			CreateCyclingDetailActivity.accessShowToast(activity,"\u8def\u4e66\u53d1\u5e03\u5931\u8d25,\u8bf7\u91cd\u8bd5");
		}
	}
}
