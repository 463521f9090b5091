package unnamed;

import android.content.Intent;

import com.norbenex.client.business.train.model.TrainTaskInfo;

/**
 * 某一天的训练任务(只读)：任务随 intent 带来
 */
public class TrainDayShowPresenter extends MvpPresenter<TrainDayShowContract.View> {

	public void parseIntent(Intent intent) {
		if (view == null || intent == null) {
			return;
		}
		if (intent.getSerializableExtra("intent_data") instanceof TrainTaskInfo) {
			view.showTaskInfo((TrainTaskInfo) intent.getSerializableExtra("intent_data"));
		}
	}

	public void destroy() {
	}
}
