/*
 * Passes the custom keyboard's send action to the detail activity: the typed text goes unchanged
 * to sendComment for posting.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.SharingDetailActivity;
import com.norbenex.client.keyborad.NorbenexKeyboradView;

public class KeyboardSendListener implements NorbenexKeyboradView.onSendListener {

	final SharingDetailActivity activity;

	public KeyboardSendListener(SharingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSend(String content) {
		SharingDetailActivity.sendComment(activity, content);
	}
}
