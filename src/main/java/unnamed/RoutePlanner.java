/*
 * Turns a cycling line detail into a stored route plan. planRoute starts a RoutePlanningTask,
 * whose background step fills a RoutePlanningInfo from the route base and user and downloads the
 * route's GPX file. Its UI-thread step saves the info through the database helper and reports to
 * the listener. The planner is a lazily created singleton, so listener and planningInfo are shared
 * by every task it starts.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.norbenex.client.business.cyclingline.metadata.CyclingLineBase;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineDetail;
import com.norbenex.client.business.cyclingline.metadata.CyclingLineRoute;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.UserInfo;

import java.io.File;
import java.util.Date;

/**
 * 运动计划创建类
 */
public class RoutePlanner {
	/**
	 * Each RoutePlanningTask constructor replaces this, and both task steps read the field itself,
	 * so they see whichever object was set last.
	 */
	private RoutePlanningInfo planningInfo = null;
	private RoutePlanningListener listener = null;
	private static RoutePlanner instance = null;
	
	/**
	 * 路径解析完成回调接口
	 */
	public interface RoutePlanningListener {
		public void onSuccess(RoutePlanningInfo info);
		
		public void onFailed();
	}
	
	/**
	 * 保存文件回调接口
	 */
	public interface RoutePlanningErrorListener {		
		public void onCompleteWithPath(String path);
		
		public void onComplete();
	}
	
	/**
	 * 功能：获取类实例
	 * @return RoutePlanner
	 */
	public static RoutePlanner getInstance(){
		// Created on the first call; later calls return the same object.
		if(instance == null){
			instance = new RoutePlanner();
		}
		return instance;
	}
	
	/**
	 * 功能：根据线路数据创建运行计划
	 * @param detail 线路详情
	 * @param listener 解析结果回调
	 */
	public void planRoute(CyclingLineDetail detail ,RoutePlanningListener listener){
		// A null detail with a listener fails at once and starts no task.
		if(detail == null && listener != null){
			listener.onFailed();
		}else{
			this.listener = listener;
			new RoutePlanningTask().execute(detail);
		}
	}
	
	/**
	 * 功能：保存文件路径相关信息
	 * @param url 文件url
	 * @param filePath 文件保存路径
	 * @param listener 错误回调
	 */
	public void saveRouteFile(String url, String filePath, RoutePlanningErrorListener listener){
		// A null or empty url returns without starting a thread or calling the listener.
		if(TextUtils.isEmpty(url)){
			return;
		}
		new FileVerifyThread(this,url,filePath,listener).start();
	}
	
	/**
	 * 路线文件下载并保存线路数据至DB异步任务
	 */
	class RoutePlanningTask extends AsyncTask<CyclingLineDetail, Void, Boolean> {
		public RoutePlanningTask(){
			planningInfo = new RoutePlanningInfo();
		}
		
		/**
		 * A missing link (no params, or a null detail, route or route base) falls through to null,
		 * which onPostExecute treats as failure.
		 */
		protected Boolean doInBackground(CyclingLineDetail... params){
			if(params != null){
				CyclingLineDetail detail = params[0];
				if(detail != null){
					Date date = new Date();
					// The millisecond tag names both the folder and the file, so tag 123456 gives
					// the folder getTrackInfoPath()/123456 and the file
					// getTrackInfoPath()/123456/123456.
					planningInfo.setTag(date.getTime());
					planningInfo.setPath(FileUtils.getTrackInfoPath() + File.separator + planningInfo.getTag());
					planningInfo.setTime(DateUtils.format(date,"yyyy-MM-dd HH:mm:ss"));
					CyclingLineRoute route = detail.getRoute();
					if(route != null){
						CyclingLineBase base = route.getRoute();
                        if(base != null){
                            planningInfo.setRouteId(base.getRouteId());
                            planningInfo.setDescriptions(base.getDescriptions());
                            planningInfo.setStartPoint(base.getStartPoint());
                            planningInfo.setEndPoint(base.getEndPoint());
                            planningInfo.setDistance(base.getDistance());
                            planningInfo.setUpgradeDistance(base.getUpgradeDistance());
                            planningInfo.setRouteName(base.getRouteName());
                            planningInfo.setRouteSerialNumber(base.getRouteSerialNumber());
                            planningInfo.setLevel(base.getLevel());
                            UserInfo userInfo = route.getUser();
                            if(userInfo != null){
                                planningInfo.setUserName(StringUtils.nullToEmpty(userInfo.getNickName()));
                            }
                            String filePath = planningInfo.getPath() + File.separator + planningInfo.getTag();
                            return FileUtils.downloadFile(base.getGpxFileUrl(),filePath);
                        }
					}					
				}
			}
			return null;
		}
		
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// A null result, or any value other than Boolean.TRUE, reports onFailed and skips
			// saving.
			if(result == null || result != Boolean.TRUE){
				if(listener != null){
					listener.onFailed();
				}
				return;
			}
			if(planningInfo != null){
				// The info is saved before onSuccess is called; a null helper skips the save but
				// still reports success.
				DbDriverHelper helper = DbDriverHelper.getInstance();
				if(helper != null){
					helper.setRoutePlanningInfo(planningInfo);
				}
				if(listener != null){
					listener.onSuccess(planningInfo);
				}
			}
		}
	}
}
