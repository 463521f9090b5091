package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainHistoryListActivity;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.client.metadata.EventTrainCancel;
import com.norbenex.client.metadata.EventTrainStart;
import com.norbenex.subscriber.reqparam.ReqTrainAbortParam;
import com.norbenex.subscriber.reqparam.ReqTrainDetailParam;
import com.norbenex.subscriber.respparam.RespTrainDetailList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练课程主界面：按周列出计划的每一天，标出今天的任务；开始今天的训练、中止训练(abortTrain)、看训练历史
 */
public class TrainPresenter extends MvpPresenter<TrainContract.View> {

	private static final int DAYS_OF_WEEK = 7;

	private TrainDetailInfo plan;
	private boolean destroyed = false;

	/** intent 带了训练计划(已参加列表点开)时向服务器取它的详情，否则显示本地参加的计划 */
	public void handleIntent(Intent intent) {
		if (view == null) {
			return;
		}
		TrainInfo info = null;
		if (intent != null && intent.getSerializableExtra("intent_data") instanceof TrainInfo) {
			info = (TrainInfo) intent.getSerializableExtra("intent_data");
		}
		TrainDetailInfo local = TrainManager.getInstance().getTrainPlan();
		if (local != null && (info == null || local.getTrain() != null
				&& TrainListPresenter.trainIdOf(local.getTrain()) == TrainListPresenter.trainIdOf(info))) {
			showPlan(local, true);
			return;
		}
		if (info == null) {
			view.showToast("您还没有参加训练计划");
			view.closePage();
			return;
		}
		loadDetail(info);
	}

	private void loadDetail(final TrainInfo info) {
		view.showLoading();
		ReqTrainDetailParam param = new ReqTrainDetailParam();
		param.setTrainId(TrainListPresenter.trainIdOf(info));
		TrainManager.getInstance().request(view.getContext(), "queryTrainDetail", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (destroyed || view == null) {
							return;
						}
						view.hideLoading();
						if (code != 0) {
							view.showToast(ErrorMessages.getMessage(code));
							return;
						}
						RespTrainDetailList resp = TrainSyncManager.parse(data, RespTrainDetailList.class);
						if (resp == null || resp.getTrainList() == null || resp.getTrainList().isEmpty()) {
							return;
						}
						TrainDetailInfo detail = resp.getTrainList().get(0);
						if (detail.getTrain() == null) {
							detail.setTrain(info);
						}
						if (detail.getSetting() != null) {
							TrainManager.getInstance().setTrainPlan(detail);
						}
						showPlan(detail, false);
					}
				});
	}

	/** 按周显示计划；inCreate 为真时界面还在建立，今天的任务随详情页的参数交给它 */
	private void showPlan(TrainDetailInfo detail, boolean inCreate) {
		plan = detail;
		if (detail.getTrain() != null) {
			view.setTitle(detail.getTrain().getTitle());
		}
		view.showWeekPlans(splitWeeks(detail.getPlanList()));

		TrainTaskInfo current = null;
		if (detail.getSetting() != null) {
			int day = TrainManager.dayIndexOf(detail.getSetting(), System.currentTimeMillis());
			current = TrainManager.findTask(detail.getPlanList(), day);
		}
		if (current == null && detail.getPlanList() != null && !detail.getPlanList().isEmpty()) {
			// 还没开始(或已结束)：显示第一天
			view.setStartButtonVisible(false);
			TrainTaskInfo first = detail.getPlanList().get(0);
			if (inCreate) {
				view.startTask(first);
			} else {
				view.showTaskDetail(first);
			}
			return;
		}
		if (current == null) {
			view.setStartButtonVisible(false);
			return;
		}
		view.selectWeek(current.getWeekIndex());
		if (inCreate) {
			view.startTask(current);
		} else {
			view.showTaskDetail(current);
		}
		if (current.getType() == 1) {
			view.showTaskFree();
		} else {
			view.setStartButtonVisible(current.getType() != 2 && current.getProgress() < 100);
		}
	}

	/** 每 7 天一周，并记下每个任务所在周的序号 */
	private List<List<TrainTaskInfo>> splitWeeks(List<TrainTaskInfo> tasks) {
		List<List<TrainTaskInfo>> weeks = new ArrayList<List<TrainTaskInfo>>();
		if (tasks == null) {
			return weeks;
		}
		for (TrainTaskInfo task : tasks) {
			if (task == null) {
				continue;
			}
			int index = Math.max(0, (task.getDay() - 1) / DAYS_OF_WEEK);
			while (weeks.size() <= index) {
				weeks.add(new ArrayList<TrainTaskInfo>());
			}
			task.setWeekIndex(index);
			weeks.get(index).add(task);
		}
		return weeks;
	}

	/** 开始今天的训练 */
	public void startTask(TrainTaskInfo task) {
		if (view == null) {
			return;
		}
		if (task == null) {
			task = TrainManager.getInstance().getCurrentTask();
		}
		if (task == null) {
			view.showToast("今天没有训练任务");
			return;
		}
		if (task.getType() == 1) {
			view.showTaskFree();
			return;
		}
		EventBus.getDefault().post(new EventTrainStart());
		view.closePage();
	}

	public void showHistory() {
		if (view == null) {
			return;
		}
		view.getContext().startActivity(new Intent(view.getContext(), TrainHistoryListActivity.class));
	}

	/** 中止训练：告诉服务器后清掉本地的计划 */
	public void abortTrain() {
		if (view == null) {
			return;
		}
		long relationId = TrainManager.getInstance().getTrainRelationId();
		if (relationId == 0 && plan != null && plan.getSetting() != null) {
			relationId = plan.getSetting().getTrainRelationId();
		}
		ReqTrainAbortParam param = new ReqTrainAbortParam();
		param.setTrainRelationId(relationId);
		view.showLoading();
		TrainManager.getInstance().request(view.getContext(), "abortTrain", param, new TrainManager.RequestListener() {
			@Override
			public void onResponse(int code, String data) {
				if (destroyed || view == null) {
					return;
				}
				view.hideLoading();
				if (code != 0) {
					view.showToast(ErrorMessages.getMessage(code));
					return;
				}
				TrainManager.getInstance().clearTrainPlan();
				EventBus.getDefault().post(new EventTrainCancel());
				view.closePage();
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
