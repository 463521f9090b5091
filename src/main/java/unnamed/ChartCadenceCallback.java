package unnamed;

import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;
import com.norbenex.client.business.settings.history.view.CyclingChartFragment;
import com.norbenex.client.common.xml.model.BaseCadenceParam;

import java.util.List;

/**
 * 骑行图表页读取踏频明细后画速度/踏频图
 */
public class ChartCadenceCallback implements CadenceReadCallBack {
	final CyclingChartFragment fragment;
	final CadenceExerciseInfo info;

	public ChartCadenceCallback(CyclingChartFragment fragment, CadenceExerciseInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onReceiveData(List<BaseCadenceParam> params) {
		CyclingChartFragment.setCadenceParams(fragment, params);
		CyclingChartFragment.getCadenceChart(fragment).updateData(info, params,
				params.isEmpty() ? null : params.get(0), params.isEmpty() ? null : params.get(params.size() - 1));
	}

	@Override
	public void onError() {
		CyclingChartFragment.getCadenceChart(fragment).showEmpty();
	}

	@Override
	public void onComplete() {
	}
}
