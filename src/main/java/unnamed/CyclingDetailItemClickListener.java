/*
 * Handles taps on the ride detail list: a tap opens the team detail only when the activity's
 * exercise info has type 1, and the row at position 0 never acts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.business.settings.history.CyclingDetailActivity;

public class CyclingDetailItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * 骑行详情界面上下文对象
	 */
	final CyclingDetailActivity activity;
	
	public CyclingDetailItemClickListener(CyclingDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 列表项点击回调函数
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (CyclingDetailActivity.getExerciseInfo(activity).getType() == 1 && position > 0) {
			CyclingDetailActivity.openTeamDetail(activity);
		}
	}
	
}
