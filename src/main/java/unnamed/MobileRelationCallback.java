/*
 * Passes every response message to the activity's forwardRespMsg and returns 0 regardless of what
 * the message holds.
 */
package unnamed;

import com.norbenex.client.business.settings.personal.MobileRelationActivity;
import com.norbenex.client.metadata.RespMsg;

public class MobileRelationCallback implements ResponseCallback {

  final MobileRelationActivity activity;

  public MobileRelationCallback(MobileRelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public int onResponse(RespMsg msg) {
    activity.forwardRespMsg(activity, msg);
    return 0;
  }
}
