package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainCalendarFragmentActivity;
import com.norbenex.client.business.train.TrainDayShowActivity;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.subscriber.reqparam.ReqTrainDetailParam;
import com.norbenex.subscriber.respparam.RespTrainDetailList;

/**
 * 训练计划的任务列表：按计划ID向服务器查询计划详情(queryTrainDetail)，参加时去选开始时间
 */
public class TrainTaskListPresenter extends MvpPresenter<TrainTaskListContract.View> {

	private TrainInfo trainInfo;
	private TrainDetailInfo detailInfo;
	private boolean released = false;

	/** 从界面的 intent 取出要看的训练计划 */
	public void loadTasks(Intent intent) {
		if (intent != null && intent.getSerializableExtra("intent_data") instanceof TrainInfo) {
			trainInfo = (TrainInfo) intent.getSerializableExtra("intent_data");
		}
		if (detailInfo != null && view != null) {
			view.showTaskList(detailInfo.getPlanList());
		}
	}

	public void loadDetail() {
		if (view == null) {
			return;
		}
		if (trainInfo == null) {
			view.closePage();
			return;
		}
		view.showLoading();
		ReqTrainDetailParam param = new ReqTrainDetailParam();
		param.setTrainId(TrainListPresenter.trainIdOf(trainInfo));
		TrainManager.getInstance().request(view.getContext(), "queryTrainDetail", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (released || view == null) {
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
						detailInfo = resp.getTrainList().get(0);
						if (detailInfo.getTrain() == null) {
							detailInfo.setTrain(trainInfo);
						}
						view.showTrainDetail(detailInfo);
						view.showTaskList(detailInfo.getPlanList());
					}
				});
	}

	/** 参加训练：已有参加的计划时提示，否则去选开始时间和提醒 */
	public void joinTrain() {
		if (view == null) {
			return;
		}
		if (detailInfo == null) {
			view.showToast("正在加载训练计划，请稍候");
			return;
		}
		if (TrainManager.getInstance().getTrainPlan() != null) {
			view.showToast("您已参加了一个训练计划，请先中止它");
			return;
		}
		Intent intent = new Intent(view.getContext(), TrainCalendarFragmentActivity.class);
		intent.putExtra("intent_data", detailInfo);
		view.getContext().startActivity(intent);
		view.closePage();
	}

	/** 查看某一天的任务 */
	public void openTask(TrainTaskInfo task) {
		if (view == null || task == null) {
			return;
		}
		Intent intent = new Intent(view.getContext(), TrainDayShowActivity.class);
		intent.putExtra("intent_data", task);
		view.getContext().startActivity(intent);
	}

	public void release() {
		released = true;
	}
}
