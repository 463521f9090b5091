package unnamed;

import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.settings.history.CycloWatchCyclingDetailActivity;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.List;

/**
 * 码表记录详情读取踏频明细后画速度/踏频图
 */
public class CadenceLoadCallback implements CadenceReadCallBack {
	final CycloWatchCyclingDetailActivity activity;
	final CadenceExerciseInfo info;

	public CadenceLoadCallback(CycloWatchCyclingDetailActivity activity, CadenceExerciseInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onReceiveData(List<BaseCadenceParam> params) {
		CycloWatchCyclingDetailActivity.setCadenceParams(activity, params);
		CycloWatchCyclingDetailActivity.getCadenceChart(activity).updateData(info, params,
				params.isEmpty() ? null : params.get(0), params.isEmpty() ? null : params.get(params.size() - 1));
	}

	@Override
	public void onError() {
		CycloWatchCyclingDetailActivity.getCadenceChart(activity).showEmpty();
	}

	@Override
	public void onComplete() {
	}
}
