package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.norbenex.client.R;
import com.norbenex.client.business.train.TrainningActivity;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.client.business.train.model.TrainSetInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.subscriber.reqparam.ReqTrainJoinPram;
import com.norbenex.subscriber.respparam.RespTrainJoined;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 参加训练：在日历上标出从开始日起每天的任务(训练日、休息日)，提交开始时间和提醒方式(joinTrain)
 */
public class TrainCalendarPresenter extends MvpPresenter<TrainCalendarContract.View> {

	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	private TrainDetailInfo detailInfo;
	private long startTime = System.currentTimeMillis();
	/** 提醒方式：train_alarm_array 的序号，默认第二项 */
	private int promptType = 1;
	private boolean destroyed = false;

	public void parseIntent(Intent intent) {
		if (intent != null && intent.getSerializableExtra("intent_data") instanceof TrainDetailInfo) {
			detailInfo = (TrainDetailInfo) intent.getSerializableExtra("intent_data");
		}
	}

	public void setStartTime(long time) {
		startTime = time;
	}

	public void setPromptType(int type) {
		promptType = type;
	}

	/** 以 start 为第一天标出计划的每一天 */
	public void loadCalendar(long start) {
		startTime = start;
		if (view == null || detailInfo == null || detailInfo.getPlanList() == null) {
			return;
		}
		int trainColor = view.getContext().getResources().getColor(R.color.color_08bb07);
		int freeColor = view.getContext().getResources().getColor(R.color.color_b3b3b3);
		long firstDay = TrainManager.startOfDay(start);
		Map<Date, Drawable> dates = new HashMap<Date, Drawable>();
		for (TrainTaskInfo task : detailInfo.getPlanList()) {
			if (task == null || task.getDay() < 1 || task.getType() == 2) {
				continue;
			}
			Date date = new Date(firstDay + (task.getDay() - 1) * DAY_MILLIS);
			dates.put(date, new ColorDrawable(task.getType() == 1 ? freeColor : trainColor));
		}
		view.showDateBackgrounds(dates);
	}

	public void submit() {
		if (view == null) {
			return;
		}
		if (detailInfo == null || detailInfo.getTrain() == null) {
			view.showMessage("没有要参加的训练计划");
			return;
		}
		if (TrainManager.startOfDay(startTime) < TrainManager.startOfDay(System.currentTimeMillis())) {
			view.showMessage("开始时间不能早于今天");
			return;
		}
		final TrainInfo train = detailInfo.getTrain();
		ReqTrainJoinPram param = new ReqTrainJoinPram();
		param.setTrainId(TrainListPresenter.trainIdOf(train));
		param.setStartTime(startTime);
		param.setPromptType(promptType);
		view.showLoading();
		TrainManager.getInstance().request(view.getContext(), "joinTrain", param, new TrainManager.RequestListener() {
			@Override
			public void onResponse(int code, String data) {
				if (destroyed || view == null) {
					return;
				}
				view.hideLoading();
				if (code != 0) {
					view.showMessage(ErrorMessages.getMessage(code));
					return;
				}
				RespTrainJoined resp = TrainSyncManager.parse(data, RespTrainJoined.class);
				TrainSetInfo setting = new TrainSetInfo();
				setting.setStartTime(startTime);
				setting.setPromptType(promptType);
				setting.setTrainRelationId(resp == null ? 0 : resp.getTrainRelationId());
				int days = train.getTotalDays() > 0 ? train.getTotalDays()
						: (detailInfo.getPlanList() == null ? 0 : detailInfo.getPlanList().size());
				setting.setEndTime(TrainManager.startOfDay(startTime) + days * DAY_MILLIS - 1);
				detailInfo.setSetting(setting);
				TrainManager.getInstance().setTrainPlan(detailInfo);

				Intent intent = new Intent(view.getContext(), TrainningActivity.class);
				view.getContext().startActivity(intent);
				view.closePage();
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
