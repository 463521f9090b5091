package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norbenex.client.R;

/**
 * 从底部弹出的菜单框，内容由调用者给(setContentView)
 */
public class MenuDialog extends Dialog {

	public MenuDialog(Context context) {
		super(context, R.style.bottom_dlg);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(params);
		}
	}
}
