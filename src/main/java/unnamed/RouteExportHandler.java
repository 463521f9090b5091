/*
 * Handles completion messages for the detail screen. Message 1 only dismisses the progress dialog.
 * Message 0 also sets RESULT_OK, shows a success toast and finishes the screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.norbenex.client.business.cyclingline.CyclingLineDetailShow;

public class RouteExportHandler extends Handler {
    final CyclingLineDetailShow detailShow;

    public RouteExportHandler(CyclingLineDetailShow showRef) {
        this.detailShow = showRef;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    detailShow.dismissProgressDialog();
                    break;
                // The result is set before finish so that the caller receives RESULT_OK; any other
                // message code is ignored.
                case 0:
                    detailShow.dismissProgressDialog();
                    detailShow.setResult(Activity.RESULT_OK);
                    CyclingLineDetailShow.showToast(detailShow, "路书导出成功");
                    detailShow.finish();
                    break;
            }
        }
    }
}
