package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainSetInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.Calendar;
import java.util.List;

/**
 * 训练计划：当前参加的计划(本地保存在 norbenex_store 的 "train_plan")、今天的任务，以及训练模块向服务器发请求
 */
public class TrainManager {

	private static final String KEY_TRAIN_PLAN = "train_plan";
	/** TrainSyncManager 记下的同步版本，换了计划后从头同步 */
	static final String KEY_SYNC_VERSION = "train_sync_version";
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	private static TrainManager instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private TrainDetailInfo trainPlan;
	private boolean loaded = false;

	/** 请求的应答：在主线程上回调，code 为 0 时 data 是应答的内容 */
	public interface RequestListener {
		void onResponse(int code, String data);
	}

	public static synchronized TrainManager getInstance() {
		if (instance == null) {
			instance = new TrainManager();
		}
		return instance;
	}

	/** 当前参加的训练计划，没有参加时为 null */
	public synchronized TrainDetailInfo getTrainPlan() {
		if (!loaded) {
			loaded = true;
			String json = ChatGroupIconCache.getInstance().getString(KEY_TRAIN_PLAN);
			if (!TextUtils.isEmpty(json)) {
				try {
					trainPlan = JSON.parseObject(json, TrainDetailInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return trainPlan;
	}

	public synchronized void setTrainPlan(TrainDetailInfo plan) {
		long oldRelationId = getTrainRelationId();
		loaded = true;
		trainPlan = plan;
		if (oldRelationId != getTrainRelationId()) {
			ChatGroupIconCache.getInstance().remove(KEY_SYNC_VERSION);
		}
		saveTrainPlan();
	}

	/** 中止训练后：不再有参加的计划 */
	public synchronized void clearTrainPlan() {
		loaded = true;
		trainPlan = null;
		ChatGroupIconCache.getInstance().remove(KEY_TRAIN_PLAN);
		ChatGroupIconCache.getInstance().remove(KEY_SYNC_VERSION);
	}

	/** 计划的进度改变后保存 */
	public synchronized void saveTrainPlan() {
		if (trainPlan == null) {
			ChatGroupIconCache.getInstance().remove(KEY_TRAIN_PLAN);
		} else {
			ChatGroupIconCache.getInstance().putString(KEY_TRAIN_PLAN, JSON.toJSONString(trainPlan));
		}
	}

	public long getTrainRelationId() {
		TrainDetailInfo plan = getTrainPlan();
		if (plan == null || plan.getSetting() == null) {
			return 0;
		}
		return plan.getSetting().getTrainRelationId();
	}

	/** 今天是计划的第几天(从 1 起)；还没开始时小于 1 */
	public int getDayIndex() {
		TrainDetailInfo plan = getTrainPlan();
		if (plan == null || plan.getSetting() == null) {
			return 0;
		}
		return dayIndexOf(plan.getSetting(), System.currentTimeMillis());
	}

	public static int dayIndexOf(TrainSetInfo setting, long time) {
		long start = startOfDay(setting.getStartTime());
		long day = startOfDay(time);
		return (int) Math.floor((day - start) / (double) DAY_MILLIS) + 1;
	}

	public static long startOfDay(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/** 今天的训练任务，没有参加计划或今天不在计划内时为 null */
	public TrainTaskInfo getCurrentTask() {
		TrainDetailInfo plan = getTrainPlan();
		if (plan == null) {
			return null;
		}
		return findTask(plan.getPlanList(), getDayIndex());
	}

	public static TrainTaskInfo findTask(List<TrainTaskInfo> tasks, int day) {
		if (tasks == null) {
			return null;
		}
		for (TrainTaskInfo task : tasks) {
			if (task != null && task.getDay() == day) {
				return task;
			}
		}
		return null;
	}

	/** 训练模块的请求：param 转成请求数据，应答在主线程上交给 listener */
	public void request(Context context, String rqstType, Object param, final RequestListener listener) {
		RqstMsg rqst = new RqstMsg();
		rqst.setTag(DataHelperImpl.nextRequestId());
		rqst.setDstAddress(context.getString(R.string.server_url));
		rqst.setRqstType(rqstType);
		rqst.setData(rqst.toServiceString(param));

		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new ResponseCallback() {
			@Override
			public int onResponse(RespMsg msg) {
				final int code = msg.getRespCode();
				final String data = msg.getStrData();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onResponse(code, data);
						}
					}
				});
				return 0;
			}
		});
		sender.send(rqst);
	}
}
