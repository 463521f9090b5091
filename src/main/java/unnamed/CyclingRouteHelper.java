/*
 * Builds and sends cycling route requests to the server URL held in resources: listing, detail,
 * removal, download counting, and adding routes with attached files. Each public method checks its
 * inputs and wraps the caller's callback in a matching ResponseCallback handler. It then sends a
 * RqstMsg through a new DataHelperImpl, and the handler later parses the reply and invokes the
 * callback. The helper keeps no per-request state, so the one instance from getInstance can serve
 * every call.
 */
package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclingline.metadata.CreateCyclingRoute;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.business.cyclingline.metadata.ReqCyclingRouteDetail;
import com.norbenex.client.metadata.ReqAddNewTeamRoutePlan;
import com.norbenex.client.metadata.ReqQueryRouteList;
import com.norbenex.client.metadata.ReqRemoveTeamRoutePlan;
import com.norbenex.client.metadata.RespAddRoute;
import com.norbenex.client.metadata.RespRouteId;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyclingRouteHelper {
	
	/**
	 * Receives code 0 and the parsed routes, or -1 and null on bad input or failure.
	 */
	public interface RouteListCallback {
		void onResult(int respCode, List<CyclingLineRoute> cyclingRouteList);
	}
	

	public interface RouteDetailCallback {
		void onResult(int respCode, CyclingLineDetail detail);
	}
	
	/**
	 * On success receives the new route id; on a nonzero code receives that code and -1.
	 */
	public interface AddNewRouteCallback {
		void onResult(int reqCode, long routeId);
	}
	

	public interface RemoveRouteCallback {
		void onResult(int respCode);
	}
	
	public interface AddRouteCallback {
		void onResult(int reqCode, RespAddRoute addRoute);
	}
	

	private final String tag;
	/**
	 * Created lazily on the first getInstance call; the public constructor still allows separate
	 * instances.
	 */
	private static CyclingRouteHelper instance;
	
	public CyclingRouteHelper() {
		tag = "CyclinglineHelper";
	}
	
	public static CyclingRouteHelper getInstance() {
		if(instance == null) {
			instance = new CyclingRouteHelper();
		}
		
		return instance;
	}

	
	public void addNewTeamRoute(Context context, ReqAddNewTeamRoutePlan request, String routeFilePath, final AddNewRouteCallback callback) {
		// Unlike queryRoutes, invalid input returns silently without calling the callback.
		if(context == null || request == null || callback == null) {
			return ;
		}
		
		// 创建http连接
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new AddNewRouteResponseHandler(this, callback));
		
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(context.getResources().getString(R.string.server_url));
		rqstMsg.setRqstType("addNewTeamRoutePlan");
		String reqStr = rqstMsg.toServiceString(request);
		rqstMsg.setData(reqStr);
		// Builds the message here instead of using sendRequest because it also attaches one route
		// file; no timeout or version is set.
		rqstMsg.setFile(routeFilePath);
		
		sender.send(rqstMsg);
	}

	
	public void removeTeamRoute(Context context, ReqRemoveTeamRoutePlan request, final RemoveRouteCallback callback) {
		if(context == null || request == null || callback == null) {
			return ;
		}
		
		ResponseCallback responseHandler = new RemoveRouteResponseHandler(this, callback);
		sendRequest(context, "removeTeamRoutePlan", request, responseHandler);
	}
	
	/**
	 * Shared path for single-part requests: a fresh sender on each call carries its own handler,
	 * and the tag comes from DataHelperImpl.nextRequestId.
	 */
	private void sendRequest(Context context, String rqstType, Object request, ResponseCallback respHandler) {
		// 创建http连接
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(respHandler);
		
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(context.getResources().getString(R.string.server_url));
		rqstMsg.setRqstType(rqstType);
		String reqStr = rqstMsg.toServiceString(request);
		rqstMsg.setData(reqStr);
		Logger.debug(tag, "http request type:" + rqstType + ",reqStr:" + reqStr);
		sender.send(rqstMsg);
	}
	
	public void statisticsDownload(Context context, RespRouteId request) {
		ResponseCallback respHandler = null;
		this.sendRequest(context, "statisticsDownloadsRoutePlan", request, respHandler);
		
	}

	
	public void addRoute(Context context, CreateCyclingRoute request, final AddRouteCallback callback) {
		// callback may be null here; it is passed on to the handler, which checks it before use.
		if(context == null || request == null) {
			return ;
		}
		
		Map<String, String> multiFiles = new HashMap<String, String>();
		if(!StringUtils.isEmpty(request.getGpxPath())) {
			multiFiles.put("gpx", request.getGpxPath());
		}
		if(!StringUtils.isEmpty(request.getGpxPicPath())) {
			multiFiles.put("gpxpic", request.getGpxPicPath());
		}
		// Pictures get the keys pic_0, pic_1 and so on, so three pictures give pic_0, pic_1 and
		// pic_2 next to gpx and gpxpic.
		String key = "pic_";
		if(request.getPicPath() != null && !request.getPicPath().isEmpty()) {
			for(int i=0; i<request.getPicPath().size(); i++) {
				multiFiles.put(key + i, request.getPicPath().get(i));
			}
		}
		// After this call the caller's request object no longer holds its file paths, because they
		// are cleared on the object itself once moved into the map.
		request.setGpxPath(null);
		request.setGpxPicPath(null);
		request.setPicPath(null);
		// 创建http连接
		ResponseCallback respHandler = new AddRouteResponseHandler(this, callback);
		// Only the route part is serialized as data; the files travel in the map, with a fixed
		// version of 1.0.0.
		this.sendRequestWithFiles(context, "addRoutePlan", request.getRoute(), multiFiles, "1.0.0", respHandler);
		
	}
	

	private void sendRequestWithFiles(Context context, String rqstType, Object request, Map<String, String> multiFiles,
			String versionName, ResponseCallback respHandler) {
		// 创建http连接
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(respHandler);
		
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(context.getResources().getString(R.string.server_url));
		rqstMsg.setRqstType(rqstType);
		rqstMsg.setVersion(versionName);
		// 60 * 1000 = 60000, passed to setTimeOut for these multipart uploads.
		int timeout = 60*1000;
		rqstMsg.setTimeOut(timeout);
		// An empty map leaves the file list unset, so the request goes out without files.
		if(multiFiles != null && !multiFiles.isEmpty()) {
			rqstMsg.setMutilFilePath(multiFiles);
		}
		String reqStr = rqstMsg.toServiceString(request);
		rqstMsg.setData(reqStr);
		Logger.debug(tag, "http request type:" + rqstType + ",reqStr:" + reqStr);
		sender.send(rqstMsg);
	}

	
	
	public void queryRoutes(Context context, ReqQueryRouteList request, final RouteListCallback callback) {
		// Bad input is answered synchronously with -1 and null, before any request is sent.
		if(context == null || request == null) {
			if(callback != null) {
				callback.onResult(-1, null);
			}
			return ;
		}
		
		// 创建http连接
		ResponseCallback responseHandler = new RouteListResponseHandler(this, callback);
		sendRequest(context, "queryRoutePlan", request, responseHandler);
	}
	

	public void queryRouteDetail(Context context, ReqCyclingRouteDetail request, final RouteDetailCallback callback) {
		if(context == null || request == null) {
			if(callback != null) {
				callback.onResult(-1, null);
			} 
			return;
		}
		
		// 创建http连接
		ResponseCallback respHandler = new RouteDetailResponseHandler(this, callback);
		sendRequest(context, "queryRoutePlanDetail", request, respHandler);
	}

}
