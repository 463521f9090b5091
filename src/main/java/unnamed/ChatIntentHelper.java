package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.norbenex.client.business.chat.view.activity.MapActivity;

import java.io.File;

/**
 * 聊天页打开拍照、相册、定位页面
 */
public class ChatIntentHelper {

	public static void startCamera(Activity activity, File output, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startGallery(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startMap(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("MapActivity.param.map.type", 1);
		activity.startActivityForResult(intent, requestCode);
	}
}
