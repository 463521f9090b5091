/*
 * Reports whether the GPS location provider is enabled. When it is off and a prompt is requested,
 * shows a confirm dialog whose confirm button opens location settings and whose cancel button
 * shows a short toast.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public class GpsChecker {

    /**
     * 如果GPS打开了,返回true.
     *
     * @param ctx        应用程序上下文
     * @param isShowDlg  如果没有打开GPS, 是否显示对话框提示
     * @return           是否有打开了
     */
    public static boolean isGpsEnabled(Context ctx, boolean isShowDlg) {
        // The system service comes from the application context, while the dialog below is built
        // with ctx itself.
        LocationManager Manager = (LocationManager) ctx.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsEnabled = Manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsIsEnabled && isShowDlg) {
            showGpsDialog(ctx);
        }

        return gpsIsEnabled;
    }

    private static void showGpsDialog(Context ctx) {
        ConfirmDialog confirm = new ConfirmDialog(ctx);
        confirm.setMessage("打开GPS才能准确记录数据！");
        confirm.setConfirmText("打开");
        confirm.setConfirmListener(new GpsSettingsClickListener(ctx));
        confirm.setCancelText("取消");
        confirm.setCancelListener(new GpsNotOpenedClickListener(ctx));

        confirm.show();
    }
}
