package unnamed;

import android.view.animation.Animation;

import com.norbenex.client.R;
import com.norbenex.client.customview.CyclingCurRecordView;

/** 更多数据展开动画结束：箭头朝上 */
public class MoreInfoShowListener implements Animation.AnimationListener {

	private final CyclingCurRecordView view;

	public MoreInfoShowListener(CyclingCurRecordView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CyclingCurRecordView.getExpandIcon(view).setImageResource(R.drawable.expand_up_icon);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
