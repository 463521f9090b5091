package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.domain.model.ClubMemberModel;

/**
 * 俱乐部页面共用的文字和图：公开状态的名称、距离的写法、成员在地图上的标记
 */
public class ClubTextHelper {

	/** 公开状态(0 公开，1 不公开，2 仅好友)的名称 */
	public static int getStatusTextRes(int status) {
		switch (status) {
		case 1:
			return R.string.close_team;
		case 2:
			return R.string.publish_status_friend_label;
		default:
			return R.string.club_open_status;
		}
	}

	public static int getPublicStatusRes(int status) {
		return getStatusTextRes(status);
	}

	/** 看大图 */
	public static void showImage(Activity activity, String url) {
		if (activity == null || TextUtils.isEmpty(url)) {
			return;
		}
		new ViewIconDialog(activity, url).show();
	}

	/** 还没有俱乐部时的提示 */
	public static String getCreateTipText() {
		return LeqiApplication.appContext == null ? ""
				: LeqiApplication.appContext.getString(R.string.club_create_tip_label);
	}

	/** 距离(米)：不到 1 公里写米，否则写公里 */
	public static String formatDistance(float meters) {
		if (meters < 1000) {
			return StringUtils.formatNumber(meters, "0") + "m";
		}
		return StringUtils.formatNumber(meters / 1000f, "0.0") + "km";
	}

	/** 成员在地图上的标记：圆点加昵称的首字，选中的成员用醒目的颜色 */
	public static Bitmap createMemberMarker(Context context, ClubMemberModel member, boolean selected) {
		float density = context.getResources().getDisplayMetrics().density;
		int size = (int) (36 * density);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(selected ? context.getResources().getColor(R.color.skin_color) : Color.GRAY);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		String name = member == null ? null : member.getNickName();
		if (!TextUtils.isEmpty(name)) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(16 * density);
			paint.setTextAlign(Paint.Align.CENTER);
			float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(name.substring(0, 1), size / 2f, y, paint);
		}
		return bitmap;
	}
}
