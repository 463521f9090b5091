package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.norbenex.client.business.chat.view.activity.ChatActivity;

/**
 * 未读消息按钮移出动画结束后隐藏按钮
 */
public class UnreadButtonAnimationListener implements Animation.AnimationListener {
	final ChatActivity activity;

	public UnreadButtonAnimationListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ChatActivity.getUnreadButton(activity).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
