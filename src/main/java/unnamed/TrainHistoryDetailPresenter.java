package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainHistoryTaskListActivity;
import com.norbenex.client.business.train.model.TrainHistoryDetail;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;
import com.norbenex.client.business.train.model.TrainTaskInfo;
import com.norbenex.subscriber.reqparam.ReqTrainHistoryDetail;

import java.util.ArrayList;

/**
 * 训练历史详情：向服务器查询一次训练的报告(queryTrainHistoryDetail)，可再看它每天的任务
 */
public class TrainHistoryDetailPresenter extends MvpPresenter<TrainHistoryDetailContract.View> {

	private TrainHistoryItemInfo item;
	private TrainHistoryDetail detail;

	public void parseIntent(Intent intent) {
		if (intent != null && intent.getSerializableExtra("intent_data") instanceof TrainHistoryItemInfo) {
			item = (TrainHistoryItemInfo) intent.getSerializableExtra("intent_data");
		}
	}

	public void loadDetail() {
		if (view == null || item == null) {
			return;
		}
		ReqTrainHistoryDetail param = new ReqTrainHistoryDetail();
		param.setTrainRelationId(item.getTrainRelationId() != 0 ? item.getTrainRelationId() : item.getId());
		view.showLoading();
		TrainManager.getInstance().request(view.getContext(), "queryTrainHistoryDetail", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (view == null) {
							return;
						}
						view.hideLoading();
						if (code != 0) {
							view.showMessage(ErrorMessages.getMessage(code));
							return;
						}
						TrainHistoryDetail result = TrainSyncManager.parse(data, TrainHistoryDetail.class);
						if (result == null || result.getTrain() == null) {
							return;
						}
						detail = result;
						view.showHistoryDetail(result);
					}
				});
	}

	/** 看这次训练每天的任务 */
	public void gotoTaskDetail() {
		if (view == null || detail == null || detail.getPlanList() == null) {
			return;
		}
		Intent intent = new Intent(view.getContext(), TrainHistoryTaskListActivity.class);
		intent.putExtra("intent_data", new ArrayList<TrainTaskInfo>(detail.getPlanList()));
		view.getContext().startActivity(intent);
	}
}
