/*
 * Runs three UI actions on the detail screen, chosen by the message's what value. Message 0 sets
 * keyboard focus and mode from the detail parameters' send-comment flag, or off without
 * parameters; message 1 performs a one-time scroll the parameters request; message 2 scrolls fully
 * down.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;

public class SharingDetailHandler extends Handler {

	final SharingDetailActivity activity;

	public SharingDetailHandler(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (SharingDetailActivity.getDetailParam(activity) != null) {
					SharingDetailActivity.getKeyboardView(activity).onSetEditFocus(
							SharingDetailActivity.getDetailParam(activity).bSendCommentFlag);
					SharingDetailActivity.setKeyboardMode(activity,
							SharingDetailActivity.getDetailParam(activity).bSendCommentFlag);
				} else {
					SharingDetailActivity.getKeyboardView(activity).onSetEditFocus(false);
					SharingDetailActivity.setKeyboardMode(activity, false);
				}
				break;
			case 1:
				if (SharingDetailActivity.getDetailParam(activity) != null) {
					if (SharingDetailActivity.getDetailParam(activity).bMoreCommentFlag) {
						SharingDetailActivity.scrollToView(activity, SharingDetailActivity.getCommentView(activity));
					} else if (SharingDetailActivity.getDetailParam(activity).bScrollToDownFlag) {
						SharingDetailActivity.getScrollView(activity).fullScroll(130);
					}
					// Both flags are cleared after use, so later message 1 posts, such as the one
					// after each comment page loads, do not scroll again.
					SharingDetailActivity.getDetailParam(activity).bMoreCommentFlag = false;
					SharingDetailActivity.getDetailParam(activity).bScrollToDownFlag = false;
				}
				break;
			case 2:
				SharingDetailActivity.getScrollView(activity).fullScroll(130);
				break;
		}
	}
}
