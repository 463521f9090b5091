package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.norbenex.client.R;
import com.norbenex.client.customview.CyclingCurRecordView;

/** 更多数据收起动画结束：隐藏更多数据，箭头朝下，露出展开把手 */
public class MoreInfoHideListener implements Animation.AnimationListener {

	private final CyclingCurRecordView view;

	public MoreInfoHideListener(CyclingCurRecordView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CyclingCurRecordView.getMoreInfoGroup(view).clearAnimation();
		CyclingCurRecordView.getMoreInfoGroup(view).setVisibility(View.GONE);
		CyclingCurRecordView.getExpandIcon(view).setImageResource(R.drawable.expand_down_icon);
		CyclingCurRecordView.getNormalExpandView(view).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
