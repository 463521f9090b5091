package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainningActivity;
import com.norbenex.client.business.train.model.TrainDespInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.map.common.ESportStatus;
import com.norbenex.client.map.common.SportStatic;

/**
 * 运动页的训练卡片：今天的任务、骑了多远、完成了多少(按目标时长)；运动停止后同步训练进度
 */
public class SportTrainPresenter extends MvpPresenter<SportTrainContract.TrainView> {

	/** 运动状态：停止(ESportStatus 的序号) */
	private static final int SPORT_STATUS_STOP = ESportStatus.E_STOP.ordinal();

	public void onResume() {
		if (view == null) {
			return;
		}
		TrainTaskInfo task = TrainManager.getInstance().getCurrentTask();
		view.setTaskInfo(task);
		if (task != null) {
			TrainDespInfo report = task.getReportData();
			view.setDistance(report == null ? 0 : report.getDistance());
			view.setProgress(task.getProgress());
		} else {
			view.setDistance(0);
			view.setProgress(0);
		}
	}

	/** 运动中的数据：写到今天的任务上 */
	public void updateRecord(SportStatic record) {
		TrainTaskInfo task = TrainManager.getInstance().getCurrentTask();
		if (task == null || record == null) {
			return;
		}
		TrainDespInfo report = task.getReportData();
		if (report == null) {
			report = new TrainDespInfo();
			task.setReportData(report);
		}
		report.setDistance(record.getDistance());
		report.setDuration(record.getRidingTime());
		report.setAvgSpeed(record.getAverageSpeed());
		report.setUpgradeDistance(record.getUpRiddingDistance());
		int progress = task.getTargetTime() > 0 ? (int) (record.getRidingTime() * 100 / task.getTargetTime()) : 0;
		if (progress > task.getProgress()) {
			task.setProgress(Math.min(progress, 100));
		}
		report.setProgress(task.getProgress());
		task.setBusiness(1);
		if (view != null) {
			view.setDistance(record.getDistance());
			view.setProgress(progress);
		}
	}

	/** 运动停止：保存今天的进度并同步到服务器 */
	public void updateSportStatus(int status) {
		if (status == SPORT_STATUS_STOP && TrainManager.getInstance().getTrainPlan() != null) {
			TrainManager.getInstance().saveTrainPlan();
			TrainSyncManager.getInstance().sync(null);
		}
	}

	/** 点训练卡片：看训练计划 */
	public void showRecord() {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		if (TrainManager.getInstance().getTrainPlan() == null) {
			view.showToast("您还没有参加训练计划");
			return;
		}
		view.getViewContext().startActivity(new Intent(view.getViewContext(), TrainningActivity.class));
	}

	public void onDestroy() {
	}
}
