package unnamed;

import com.norbenex.client.business.cyclowatch.SetWheelByListActivity;
import com.norbenex.client.business.cyclowatch.wheelview.WheelView;

/** 按轮胎规格设置轮径：换了轮径后，宽度一列换成该轮径的各宽度 */
public class RadiusChangedListener implements WheelView.OnWheelChangedListener {

	final SetWheelByListActivity activity;

	public RadiusChangedListener(SetWheelByListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		SetWheelByListActivity.onRadiusChanged(activity, newValue);
	}
}
