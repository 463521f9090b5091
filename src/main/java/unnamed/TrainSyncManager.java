package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.business.train.model.TrainDespInfo;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainSyncTaskInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.subscriber.reqparam.ReqSyncTrainTaskParam;
import com.norbenex.subscriber.reqparam.ReqTrainSyncStatue;
import com.norbenex.subscriber.reqparam.ReqTrainTaskInfo;
import com.norbenex.subscriber.respparam.RespSyncTrainTask;
import com.norbenex.subscriber.respparam.RespTrainSyncStatue;
import com.norbenex.subscriber.respparam.RespTrainTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练任务的进度与服务器同步：先上传本地改过(business != 0)的任务(uploadTrainTask)，再查服务器的同步版本
 * (queryTrainSyncStatus)，比本地新时取下服务器的任务进度(syncTrainTaskList)并存到本地计划
 */
public class TrainSyncManager {

	private static final String KEY_SYNC_VERSION = TrainManager.KEY_SYNC_VERSION;
	private static final int PAGE_SIZE = 100;

	private static TrainSyncManager instance;

	private boolean syncing = false;
	private SyncCallback callback;

	/** 同步结束(成功或失败) */
	public interface SyncCallback {
		void onSyncFinished(boolean success);
	}

	public static synchronized TrainSyncManager getInstance() {
		if (instance == null) {
			instance = new TrainSyncManager();
		}
		return instance;
	}

	public void sync(SyncCallback callback) {
		if (syncing) {
			return;
		}
		TrainManager manager = TrainManager.getInstance();
		if (manager.getTrainPlan() == null || manager.getTrainRelationId() == 0
				|| LeqiApplication.appContext == null) {
			if (callback != null) {
				callback.onSyncFinished(false);
			}
			return;
		}
		syncing = true;
		this.callback = callback;
		uploadNext(collectChanged());
	}

	private List<TrainTaskInfo> collectChanged() {
		List<TrainTaskInfo> changed = new ArrayList<TrainTaskInfo>();
		TrainDetailInfo plan = TrainManager.getInstance().getTrainPlan();
		if (plan != null && plan.getPlanList() != null) {
			for (TrainTaskInfo task : plan.getPlanList()) {
				if (task != null && task.getBusiness() != 0) {
					changed.add(task);
				}
			}
		}
		return changed;
	}

	/** 逐个上传本地改过的任务，传完后查同步状态 */
	private void uploadNext(final List<TrainTaskInfo> tasks) {
		if (tasks.isEmpty()) {
			queryStatus();
			return;
		}
		final TrainTaskInfo task = tasks.remove(0);
		TrainManager manager = TrainManager.getInstance();
		ReqTrainTaskInfo param = new ReqTrainTaskInfo();
		param.setTrainId(manager.getTrainPlan().getTrain() == null ? 0 : manager.getTrainPlan().getTrain().getTrainId());
		param.setTrainRelationId(manager.getTrainRelationId());
		param.setPlanId(task.getPlanId());
		param.setProgress(task.getProgress());
		param.setTag(task.getTag());
		param.setBusiness(task.getBusiness());
		TrainDespInfo report = task.getReportData();
		if (report != null) {
			param.setDistance(report.getDistance());
			param.setDuration(report.getDuration());
			param.setAvgSpeed(report.getAvgSpeed());
			param.setUpgradeDistance(report.getUpgradeDistance());
			param.setClimbDistance(report.getClimbDistance());
			param.setCalorie(report.getCalorie());
		}
		manager.request(LeqiApplication.appContext, "uploadTrainTask", param, new TrainManager.RequestListener() {
			@Override
			public void onResponse(int code, String data) {
				if (code != 0) {
					finish(false);
					return;
				}
				task.setBusiness(0);
				RespTrainTask resp = parse(data, RespTrainTask.class);
				if (resp != null && resp.getDataId() != 0) {
					task.setTag(resp.getDataId());
				}
				TrainManager.getInstance().saveTrainPlan();
				uploadNext(tasks);
			}
		});
	}

	private void queryStatus() {
		ReqTrainSyncStatue param = new ReqTrainSyncStatue();
		param.setTrainRelationId(TrainManager.getInstance().getTrainRelationId());
		TrainManager.getInstance().request(LeqiApplication.appContext, "queryTrainSyncStatus", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (code != 0) {
							finish(false);
							return;
						}
						RespTrainSyncStatue resp = parse(data, RespTrainSyncStatue.class);
						long serverVersion = resp == null ? 0 : resp.getSyncVersion();
						long localVersion = getLocalVersion();
						if (serverVersion > localVersion) {
							download(localVersion);
						} else {
							finish(true);
						}
					}
				});
	}

	private void download(long sinceVersion) {
		ReqSyncTrainTaskParam param = new ReqSyncTrainTaskParam();
		param.setSyncVerison(sinceVersion);
		param.setPageSize(PAGE_SIZE);
		param.setTrainRelationId(TrainManager.getInstance().getTrainRelationId());
		TrainManager.getInstance().request(LeqiApplication.appContext, "syncTrainTaskList", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (code != 0) {
							finish(false);
							return;
						}
						RespSyncTrainTask resp = parse(data, RespSyncTrainTask.class);
						List<TrainSyncTaskInfo> items = resp == null ? null : resp.getPlanList();
						long version = apply(items);
						if (version > 0) {
							ChatGroupIconCache.getInstance().putLong(KEY_SYNC_VERSION, version);
						}
						if (items != null && items.size() >= PAGE_SIZE && version > 0) {
							download(version);
						} else {
							finish(true);
						}
					}
				});
	}

	/** 服务器的任务进度写到本地计划，返回其中最大的版本 */
	private long apply(List<TrainSyncTaskInfo> items) {
		long version = 0;
		TrainDetailInfo plan = TrainManager.getInstance().getTrainPlan();
		if (items == null || plan == null || plan.getPlanList() == null) {
			return version;
		}
		for (TrainSyncTaskInfo item : items) {
			if (item == null || item.getTrainRelationId() != 0
					&& item.getTrainRelationId() != TrainManager.getInstance().getTrainRelationId()) {
				continue;
			}
			version = Math.max(version, item.getVersion());
			for (TrainTaskInfo task : plan.getPlanList()) {
				if (task != null && task.getPlanId() == item.getPlanId() && task.getBusiness() == 0) {
					task.setProgress(item.getProgress());
					task.setTag(item.getTag());
					if (item.getReportData() != null) {
						task.setReportData(item.getReportData());
					}
				}
			}
		}
		TrainManager.getInstance().saveTrainPlan();
		return version;
	}

	private long getLocalVersion() {
		long version = ChatGroupIconCache.getInstance().getLong(KEY_SYNC_VERSION);
		return version < 0 ? 0 : version;
	}

	private void finish(boolean success) {
		syncing = false;
		SyncCallback cb = callback;
		callback = null;
		if (cb != null) {
			cb.onSyncFinished(success);
		}
	}

	static <T> T parse(String data, Class<T> clazz) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			return JSON.parseObject(data, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
