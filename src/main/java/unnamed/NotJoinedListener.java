package unnamed;

import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.train.TrainListActivity;
import com.norbenex.client.sport.view.fragment.SportMainFragment;

/**
 * 未参加训练计划的提示：确定后去选择训练计划
 */
public class NotJoinedListener implements View.OnClickListener {
	final SportMainFragment fragment;

	public NotJoinedListener(SportMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() != null) {
			fragment.startActivity(new Intent(fragment.getActivity(), TrainListActivity.class));
		}
	}
}
