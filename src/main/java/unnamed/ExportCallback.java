package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.norbenex.client.business.cyclingline.CyclingShowActivity;
import com.norbenex.client.common.map.basemap.BaseAbstractMapView;
import com.norbenex.client.common.map.basemap.model.GeoCodeAddrInfo;

import java.io.File;

/**
 * 路书预览的“下一步”：保存地图截图，把截图路径和起点城市交回选择页。
 */
public class ExportCallback implements BaseAbstractMapView.ExportCallback {
	final CyclingShowActivity activity;

	public ExportCallback(CyclingShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExport(Bitmap bitmap) {
		activity.dismissProgressDialog();
		Intent intent = new Intent();
		if (bitmap != null) {
			String dir = ShareHelper2.getMapShotDir(activity);
			String name = "screen_shot_cycling_" + System.currentTimeMillis() + ".jpeg";
			FileUtils.saveBitmap(dir, name, bitmap);
			intent.putExtra("file_path", dir + File.separator + name);
		}
		GeoCodeAddrInfo address = CyclingShowActivity.getAddress(activity);
		if (address != null) {
			intent.putExtra("city", address.city);
			intent.putExtra("province", address.province);
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
