package unnamed;

import com.norbenex.client.business.chat.view.activity.ChatActivity;
import com.norbenex.client.business.chat.view.customer.ChatEditView;

/**
 * 更多面板: 相册, 拍照, 位置
 */
public class ChatOtherMessageCallback implements ChatEditView.OtherMessageCallback {
	final ChatActivity activity;

	public ChatOtherMessageCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureSelected() {
		activity.openGallery();
	}

	@Override
	public void onCameraSelected() {
		activity.openCamera();
	}

	@Override
	public void onLocationSelected() {
		activity.openLocation();
	}
}
