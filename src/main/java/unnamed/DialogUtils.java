package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;

/**
 * 码表页面的确认对话框(common_dialog)：一段说明，确定/取消交给回调
 */
public class DialogUtils {

	/** 对话框按钮的回调 */
	public interface Callback {
		void onConfirm();

		void onCancel();
	}

	public static Dialog showDialog(Context context, String message, final Callback callback) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.common_dialog);
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.content_id)).setText(message);
		dialog.findViewById(R.id.ok_btn_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		});
		dialog.findViewById(R.id.cancel_btn_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callback != null) {
					callback.onCancel();
				}
			}
		});
		dialog.show();
		return dialog;
	}
}
