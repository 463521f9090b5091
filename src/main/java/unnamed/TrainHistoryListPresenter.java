package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.TrainHistoryDetailActivity;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;
import com.norbenex.subscriber.reqparam.ReqBasePage;
import com.norbenex.subscriber.reqparam.ReqTrainHistoryDetail;
import com.norbenex.subscriber.respparam.RespTrainHistoryList;

import java.util.List;

/**
 * 训练历史列表：按页向服务器查询(queryTrainHistoryList)，第一页替换、后续页追加；删除一条(deleteTrainHistory)
 */
public class TrainHistoryListPresenter extends MvpPresenter<TrainHistoryListContract.View> {

	private static final int PAGE_SIZE = 10;

	private long lastId = 0;
	private boolean loading = false;
	private boolean released = false;

	public void loadHistory() {
		load(0, true);
	}

	public void loadMore() {
		load(lastId, false);
	}

	private void load(long sinceId, final boolean first) {
		if (view == null || loading) {
			return;
		}
		loading = true;
		ReqBasePage param = new ReqBasePage();
		param.setSinceId(sinceId);
		param.setPageSize(PAGE_SIZE);
		view.showLoading();
		TrainManager.getInstance().request(view.getContext(), "queryTrainHistoryList", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						loading = false;
						if (released || view == null) {
							return;
						}
						view.hideLoading();
						if (code != 0) {
							view.showToast(ErrorMessages.getMessage(code));
							return;
						}
						RespTrainHistoryList resp = TrainSyncManager.parse(data, RespTrainHistoryList.class);
						List<TrainHistoryItemInfo> items = resp == null ? null : resp.getTrainList();
						if (items != null && !items.isEmpty()) {
							lastId = items.get(items.size() - 1).getId();
						}
						if (first) {
							view.showHistoryList(items);
						} else {
							view.appendHistoryList(items);
						}
					}
				});
	}

	public void openDetail(TrainHistoryItemInfo item) {
		if (view == null || item == null) {
			return;
		}
		Intent intent = new Intent(view.getContext(), TrainHistoryDetailActivity.class);
		intent.putExtra("intent_data", item);
		view.getContext().startActivity(intent);
	}

	/** 删除一条训练历史，服务器删掉后从列表移除 */
	public void deleteHistory(final TrainHistoryItemInfo item) {
		if (view == null || item == null) {
			return;
		}
		ReqTrainHistoryDetail param = new ReqTrainHistoryDetail();
		param.setTrainRelationId(item.getTrainRelationId() != 0 ? item.getTrainRelationId() : item.getId());
		TrainManager.getInstance().request(view.getContext(), "deleteTrainHistory", param,
				new TrainManager.RequestListener() {
					@Override
					public void onResponse(int code, String data) {
						if (released || view == null) {
							return;
						}
						if (code != 0) {
							view.showToast(ErrorMessages.getMessage(code));
							return;
						}
						view.removeHistoryItem(item);
					}
				});
	}

	public void release() {
		released = true;
	}
}
