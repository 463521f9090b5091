package unnamed;

import android.app.Activity;

/**
 * 记录是程序异常退出后保存的时, 提示用户数据可能不完整
 */
public class ExceptionDialogHelper {

	public static void show(Activity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setMessage("这条记录是程序异常退出后恢复的, 数据可能不完整");
		dialog.hideButtons();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
