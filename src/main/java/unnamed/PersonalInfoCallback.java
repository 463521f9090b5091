/*
 * Hands every response message to the personal-information activity's forwardRespMsg and always
 * returns 0, whatever the message carries.
 */
package unnamed;

import com.norbenex.client.business.settings.personal.PersonalInformationActivity;
import com.norbenex.client.metadata.RespMsg;

public class PersonalInfoCallback implements ResponseCallback {

  final PersonalInformationActivity activity;

  public PersonalInfoCallback(PersonalInformationActivity activity) {
    this.activity = activity;
  }

  @Override
  public int onResponse(RespMsg msg) {
    activity.forwardRespMsg(activity,msg);
    return 0;
  }
}
