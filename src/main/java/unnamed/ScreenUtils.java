package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/** 活动列表一项(背景图)的高度: 屏幕宽度的一半 */
	public static int getItemHeight() {
		return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
	}
}
