/*
 * Applies a response to the activity. It first closes the progress dialog. It then calls
 * onSyncSuccess when the code is 0, or otherwise logs the code and shows the ErrorMessages text
 * for it.
 */
package unnamed;

import com.norbenex.client.business.settings.personal.MobileRelationActivity;
import com.norbenex.client.metadata.RespMsg;

public class MobileRelationResultTask implements Runnable {

  final MobileRelationActivity activity;
  final RespMsg msg;

  public MobileRelationResultTask(MobileRelationActivity activity, RespMsg msg) {
    this.activity = activity;
    this.msg = msg;
  }

  @Override
  public void run() {
    int respCode = msg.getRespCode();
    if (activity.getProgressDialog(activity).isShowing()) activity.getProgressDialog(activity).dismiss();
    // Only code 0 counts as success; any other value, negative ones included, takes the error
    // path.
    if (respCode == 0) {
      activity.onSyncSuccess(activity);
    } else {
      Logger.info(activity.getLogTag(activity), "sync update userinfo failed. code=" + respCode);
      activity.showMessageText(activity, ErrorMessages.getMessage(respCode));
    }
  }
}
