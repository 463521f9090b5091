/*
 * Sends exercise (club activity) requests and delivers the parsed results through one listener per
 * kind of operation. Each public request method builds a parameter map and passes it, with a
 * request type string and one of the fixed ResponseCallback sinks, to commonHttpReq, which creates
 * a new DataHelperImpl sender for that call. When a response arrives, the matching sink logs it,
 * maps the JSON body through ExerciseEntryJsonMapper and ExerciseEntryDataMapper, and calls the
 * listener held in the field that the corresponding setter stores. Sinks read their listener field
 * at response time, so a listener set or replaced after sending still receives that pending
 * response, and with no listener the response is only logged.
 */
package com.norbenex.client.exercise.data;

import android.text.TextUtils;

import com.norbenex.client.exercise.data.entry.ExerciseBaseEntry;
import com.norbenex.client.exercise.data.entry.ExerciseRouteEntry;
import com.norbenex.client.exercise.data.entry.mapper.ExerciseEntryDataMapper;
import com.norbenex.client.exercise.data.entry.mapper.ExerciseEntryJsonMapper;
import com.norbenex.client.exercise.data.response.RespExerciseDetail;
import com.norbenex.client.exercise.model.ExerciseModel;
import com.norbenex.client.metadata.DownloadInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DataHelperImpl;
import unnamed.ExerciseMember;
import unnamed.ExerciseRouteModel;
import unnamed.Logger;
import unnamed.RequestSender;
import unnamed.ErrorMessages;
import unnamed.ResponseCallback;

public class NetHelper {

	public final String TAG = NetHelper.class.getSimpleName();
	/**
	 * Listener fields start null; each sink checks its own field before doing any mapping.
	 */
	LoadExerciseDetailListener mDetailListener;
	/**
	 * Shared by all five list queries (my, around, history, team and keyword search), so their
	 * results all arrive here and the callback is not told which query answered.
	 */
	LoadExerciseListListener mListListener;
	LoadExerciseMemberListener mMembersListener;
	CreateExerciseListener mCreateListener;
	ToggleExerciseStatusListener mToggleListener;
	DownloadRouteListener mDownloadListener;
	SendNotifyListener mSendNotifyListener;

	public interface SendNotifyListener{
		void onSend(int code,String msg);
	}

	/**
	 * Unlike the other listeners, this one receives only the response code, with no reason text.
	 */
	public interface DownloadRouteListener{
		void onLoad(int code);
	}

	/**
	 * activityEntry and routeEntry are both null when the detail JSON mapper returns null.
	 */
	public interface LoadExerciseDetailListener{
		void onLoad(int code,String msg,ExerciseModel activityEntry,ExerciseRouteModel routeEntry);
	}

	public interface LoadExerciseListListener{
		void onLoad(int code,String msg,List<ExerciseModel> arrayList);
	}

	public interface LoadExerciseMemberListener{
		void onLoad(int code,String msg,List<ExerciseMember>  members);
	}

	public interface CreateExerciseListener{
		void onCreate(int code,String msg,ExerciseModel entry);
	}
	
	public interface ToggleExerciseStatusListener{
		void onToggle(int code,String msg);
	}

	public NetHelper() {
	}
	
	public void setLoadExerciseDetailListener(LoadExerciseDetailListener listener){
		this.mDetailListener = listener;
	}
	
	public void setLoadExerciseListListener(LoadExerciseListListener listener){
		this.mListListener = listener;
	}
	
	public void setLoadExerciseMemberListListener(LoadExerciseMemberListener listener){
		this.mMembersListener = listener;
	}
	
	public void setCreateExerciseListener(CreateExerciseListener listener){
		this.mCreateListener = listener;
	}
	
	public void setToggleExerciseStatusListener(ToggleExerciseStatusListener listener){
		this.mToggleListener = listener;
	}
	
	public void setDownloadRouteListener(DownloadRouteListener listener){
		this.mDownloadListener = listener;
	}
	
	public void setSendNotifyListener(SendNotifyListener listener){
		this.mSendNotifyListener = listener;
	}

	/**
	 * The body is mapped whatever the response code is, so a listener should check code before
	 * relying on the model.
	 */
	private ResponseCallback createExercisetSink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on createExercise:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mCreateListener != null){
				ExerciseModel exerciseEntry = ExerciseEntryDataMapper.transform(
						ExerciseEntryJsonMapper.transformCreateExercise(msg.getStrData()));
				mCreateListener.onCreate(msg.getRespCode(),getReason(msg),exerciseEntry);
			}
			return 0;
		}
	};
	
	private ResponseCallback exerciseListSink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on getExercise:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mListListener != null){
				List<ExerciseModel> modelList = ExerciseEntryDataMapper.transform(
						ExerciseEntryJsonMapper.transformExerciseEntityCollection(msg.getStrData()));
				mListListener.onLoad(msg.getRespCode(),getReason(msg),modelList);
			}
			return 0;
		}
	};

	/**
	 * Splits one detail response into an activity model and a route model, delivered together in
	 * one onLoad call.
	 */
	private ResponseCallback exerciseDetailSink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on getExerciseDetail:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mDetailListener != null){
				RespExerciseDetail result = 
						ExerciseEntryJsonMapper.transformExerciseDetail(msg.getStrData());
				// Only result is checked for null; a non-null result whose activity or route is
				// null still passes that null to transform.
				ExerciseBaseEntry detailEntry = result == null ? null : result.getActivity();
				ExerciseRouteEntry routeInfo = result!=null?result.getActivityRoute():null;
				ExerciseModel detailModel = result == null ? null : 
					ExerciseEntryDataMapper.transform(detailEntry);
				ExerciseRouteModel routeModel = result == null ? null : 
					ExerciseEntryDataMapper.transform(routeInfo);
				mDetailListener.onLoad(msg.getRespCode(),getReason(msg),detailModel,routeModel);
			}
			return 0;
		}
	};
	
	/**
	 * Member pages are mapped from the body and passed on with the code and the resolved reason
	 * text.
	 */
	private ResponseCallback exerciseMemberSink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on getExerciseMember:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mMembersListener != null){
				List<ExerciseMember> modelList = ExerciseEntryDataMapper.transform(
						ExerciseEntryJsonMapper.transformExerciseMembers(msg.getStrData()));
				mMembersListener.onLoad(msg.getRespCode(),getReason(msg),modelList);
			}
			return 0;
		}
	};
	
	/**
	 * Join and quit both end here, so the listener gets only the code and reason, not which action
	 * was sent.
	 */
	private ResponseCallback toggleExerciseStatusSink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on toggleExerciseStatus:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mToggleListener != null){
				mToggleListener.onToggle(msg.getRespCode(),getReason(msg));
			}
			return 0;
		}
	};

	private ResponseCallback sendNotifySink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on sendNotifySink:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mSendNotifyListener != null){
				mSendNotifyListener.onSend(msg.getRespCode(),getReason(msg));
			}
			return 0;
		}
	};

	/**
	 * No mapping or reason lookup here; only the response code is forwarded.
	 */
	private ResponseCallback downloadRouteSink = new ResponseCallback() {
		@Override
		public int onResponse(RespMsg msg) {
			Logger.debug(TAG, "on downloadRouteSink:" + msg.getRespCode() + "," + msg.getRequestType() + "," + msg.getStrData());
			if (mDownloadListener != null){
				mDownloadListener.onLoad(msg.getRespCode());
			}
			return 0;
		}
	};

	/**
	 * Both entries go into the data map under activity and activityRoute even when null, while
	 * only non-empty values are attached as files. Example: a route with a GPX value and a
	 * baseInfo with an empty background give filesMap {gpx: value}, and with neither the map stays
	 * empty, so commonHttpReq attaches no files.
	 */
	public void createExercise(ExerciseBaseEntry baseInfo,ExerciseRouteEntry route){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("activity", baseInfo);
		dataMap.put("activityRoute", route);
		Map<String, String> filesMap = new HashMap<String, String>();
		if (route != null && !TextUtils.isEmpty(route.getGpxFileUrl()))
			filesMap.put("gpx", route.getGpxFileUrl());
		if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getBackgroundUrl()))
			filesMap.put("pic_0", baseInfo.getBackgroundUrl());
		commonHttpReq("addClubActivity",dataMap,filesMap,createExercisetSink);
	}

	/**
	 * Paged by sinceId and pageSize with no region filter.
	 */
	public void getMyExerciseList(long sinceId, int pageSize){
		getExerciseList("queryMyClubActivityList", sinceId, pageSize, null, null, exerciseListSink);
	}
	
	/**
	 * A null or empty province or city is left out of the request instead of being sent blank.
	 */
	public void getAroundExerciseList(long sinceId, int pageSize, String province, String city){
		getExerciseList("queryAroundClubActivityList", sinceId, pageSize, province, city, exerciseListSink);
	}
	
	public void getHistoryExerciseList(long sinceId, int pageSize){
		getExerciseList("queryHistoryClubActivityList", sinceId, pageSize, null, null, exerciseListSink);
	}
	
	/**
	 * Builds its own map instead of going through getExerciseList because it also sends clubId;
	 * all three values are always included.
	 */
	public void getTeamExerciseList(long clubId, long sinceId, int pageSize){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("sinceId", sinceId);
		dataMap.put("pageSize", pageSize);
		dataMap.put("clubId", clubId);
		commonHttpReq("queryClubActivityList",dataMap,null,exerciseListSink);
	}
	
	/**
	 * keyword is put in the map even when null or empty, unlike province and city in
	 * getExerciseList.
	 */
	public void searchExerciseList(long sinceId, int pageSize, String keyword){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("sinceId", sinceId);
		dataMap.put("pageSize", pageSize);
		dataMap.put("keyword", keyword);
		commonHttpReq("queryClubActivityByKeyword",dataMap,null,exerciseListSink);
	}
	
	/**
	 * Shared builder for the three region-style list queries. Example: sinceId 0, pageSize 20,
	 * province "P", city "" give {sinceId=0, pageSize=20, province="P"}, because the empty city is
	 * skipped.
	 */
	private void getExerciseList(String requestType,long sinceId, int pageSize, String province, String city,
			ResponseCallback listener){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("sinceId", sinceId);
		dataMap.put("pageSize", pageSize);
		if (!TextUtils.isEmpty(province))
			dataMap.put("province", province);
		if (!TextUtils.isEmpty(city))
			dataMap.put("city", city);
		commonHttpReq(requestType,dataMap,null,listener);
	}
	
	public void getExerciseDetail(long activityId){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("activityId", activityId);
		commonHttpReq("queryClubActivityDetail",dataMap,null,exerciseDetailSink);
	}
	
	/**
	 * Same sinceId and pageSize paging as the list queries, scoped to one activity.
	 */
	public void getMembers(long activityId, long sinceId, int pageSize){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("activityId", activityId);
		dataMap.put("sinceId", sinceId);
		dataMap.put("pageSize", pageSize);
		commonHttpReq("queryClubActivityMemberList",dataMap,null,exerciseMemberSink);
	}
	
	/**
	 * true sends joinClubActivity and false sends quitClubActivity, and both report to the same
	 * toggle listener.
	 */
	public void toggleStatus(long activityId, boolean joinOrExit){
		String requestType = joinOrExit?"joinClubActivity":"quitClubActivity";
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("activityId", activityId);
		commonHttpReq(requestType,dataMap,null,toggleExerciseStatusSink);
	}
	
	/**
	 * mode, title and content are sent as given, with no check for null or empty values.
	 */
	public void sendNotify(long activityId,int mode,String title,String content){
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("activityId", activityId);
		dataMap.put("mode", mode);
		dataMap.put("title", title);
		dataMap.put("content", content);
		commonHttpReq("sendClubActivityNotice",dataMap,null,sendNotifySink);
	}

	/**
	 * Prefers the server's reason text; when it is null or empty, falls back to ErrorMessages'
	 * text for the response code.
	 */
	final String getReason(RespMsg msg){
		String reason = msg.getReason();
		return TextUtils.isEmpty(reason)?ErrorMessages.getMessage(msg.getRespCode()):reason;
	}
	
	/**
	 * A new sender is created for each request, so each carries its own callback and a fresh tag
	 * from nextRequestId.
	 */
	private void commonHttpReq(String httpRequestType,Object httpDataObject,Map<String, String> filesMap,
			ResponseCallback listener){
		RequestSender httpSender = new DataHelperImpl();
		httpSender.setConnectionListener(listener);
		RqstMsg message = new RqstMsg();
		message.setTag(DataHelperImpl.nextRequestId());
		message.setRqstType(httpRequestType);
		// Files are attached only for a non-null, non-empty map, so both the null passed by the
		// queries and an empty map from createExercise skip this.
		if (filesMap != null && !filesMap.isEmpty())
			message.setMutilFilePath(filesMap);
		// The parameter map is serialized with toServiceString and stored as the message data
		// before sending.
		String reqStr = message.toServiceString(httpDataObject);
		message.setData(reqStr);
		Logger.debug(TAG, "http request type:" + httpRequestType + ",reqStr:" + reqStr);
		httpSender.send(message);
	}

	/**
	 * Does not go through commonHttpReq: it sets no request type or data, only the destination
	 * address and a DownloadInfo naming the store path and file name, and its result reaches
	 * downloadRouteSink, which passes on only the code.
	 */
	public void downloadRoute(String dstAddress,String storePath,String fileName){
		RqstMsg message = new RqstMsg();
		message.setTag(DataHelperImpl.nextRequestId());
		message.setDstAddress(dstAddress);
		DownloadInfo info = new DownloadInfo();
		info.setName(fileName);
		info.setStorePath(storePath);
		RequestSender httpSender = new DataHelperImpl();
		httpSender.setConnectionListener(downloadRouteSink);
		httpSender.send(message,info);
	}
}
