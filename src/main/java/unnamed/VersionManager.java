/*
 * Checks the server for a newer app version. checkVersion builds a queryVersion request to the
 * configured server URL and sends it through a DataHelperImpl, with a VersionResponseHandler as
 * listener that hands the reply back to onVersionResponse. That method parses the reply with
 * fastjson, compares its version number with the installed versionCode, and posts a
 * VersionCheckEvent on the default EventBus. The event carries the new VersionInfo only when the
 * response code is 0 and the number is strictly higher; otherwise it carries null, and subscribers
 * can tell checks apart by checkType.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.R;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.VersionInfo;

import de.greenrobot.event.EventBus;

public class VersionManager {

    private final String logTag = "VersionManager";
    /**
     * Overwritten on each response: it starts as an empty VersionInfo, and after a reply it holds
     * null or the newer version.
     */
    private VersionInfo versionInfo = new VersionInfo();
    private Context context;
    private int checkType;

    public VersionManager(Context context, int checkType) {
        this.context = context;
        this.checkType = checkType;
    }

    ResponseCallback responseHandler = new VersionResponseHandler(this);

    public void checkVersion() {
        RequestSender requestSender = new DataHelperImpl();
        requestSender.setConnectionListener(responseHandler);
        RqstMsg rqstMsg = new RqstMsg();
        rqstMsg.setRqstType("queryVersion");
        rqstMsg.setTag(DataHelperImpl.nextRequestId());
        rqstMsg.setDstAddress(context.getResources().getString(R.string.server_url));
        rqstMsg.setVersion("1.0.1");
        String request = rqstMsg.toServiceString("");
        rqstMsg.setData(request);

        requestSender.send(rqstMsg);
    }

    void onVersionResponse(RespMsg respMsg) {
        int resultCode = respMsg.getRespCode();
        Logger.info(logTag, "version update:" + resultCode + "，str:" + respMsg.getStrData());
        if (resultCode == 0) {
            VersionInfo newVersionInfo = JSON.parseObject(respMsg.getStrData(), VersionInfo.class);
            // Example: a server versionNo of "12" against an installed versionCode of 11 publishes
            // the new info, while "11" or lower posts null and returns early. A non-numeric
            // versionNo makes parseInt throw.
            if (newVersionInfo == null)
                versionInfo = null;
            else if (Integer.parseInt(newVersionInfo.getVersionNo()) > getVersionCode(context))
                versionInfo = newVersionInfo;
            else {
                EventBus.getDefault().post(new VersionCheckEvent(null, checkType));
                return;
            }
        } else {
            versionInfo = null;
        }
        EventBus.getDefault().post(new VersionCheckEvent(versionInfo, checkType));
    }

    /**
     * 取得当前版本号
     */
    public static int getVersionCode(Context pActivity) {
        // Stays 0 when no package by that name is installed, so any server number above 0 then
        // counts as newer.
        int versionCode = 0;
        try {
            versionCode = pActivity.getPackageManager().getPackageInfo(
                    "com.norbenex.client", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 取得当前版本名称
     */
    public static String getVersionName(Context pActivity) {
        String versionName = "";
        try {
            versionName = pActivity.getPackageManager()
                    .getPackageInfo("com.norbenex.client", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
