/*
 * Applies a user-info update response to the screen. On code 0 it parses the JSON payload and
 * merges it into the user manager's current user. It then stores that user on the activity,
 * persists it and refreshes the one view chosen by the activity's update type. On failure it logs
 * the code and, for types 14 and 11 only, shows an error message. A CitySaveResultEvent is posted
 * in every case.
 */
package unnamed;

import android.text.TextUtils;

import com.norbenex.client.business.settings.personal.PersonalInformationActivity;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class PersonalInfoUpdateTask implements Runnable {

  final PersonalInformationActivity activity;
  final RespMsg msg;

  public PersonalInfoUpdateTask(PersonalInformationActivity activity, RespMsg msg) {
    this.activity = activity;
    this.msg = msg;
  }

  @Override
  public void run() {
    // 更新界面内容
    int respCode = msg.getRespCode();
    // The dialog is dismissed before branching so it closes on success and failure alike.
    if (activity.getProgressDialog(activity).isShowing()) activity.getProgressDialog(activity).dismiss();

    if (respCode == 0) {
      // A null result skips every view refresh and the success log, but the event below is still
      // posted with code 0.
      UserInfo userInfo = (UserInfo) JsonUtil.toObject(msg.getStrData(), UserInfo.class);

      if (userInfo != null) {
        // Work continues only when this returns 0, and the activity then gets the manager's
        // current user rather than the parsed object.
        if (UserManager.peekInstance().updateCurrentUser(userInfo) == 0) {
          UserInfo user = UserManager.peekInstance().getCurrentUser();
          activity.setUserInfo(activity,user);
          new DataHelperImpl().getUserInfoDelegate().saveUserInfo(user);
          if (activity.getUpdateType(activity) == 11) {
            // Type 11 reloads the avatar from the response's thumbnail URL, falling back to the
            // full icon when the thumbnail is null or empty.
            String thumbnail = userInfo.getThumbIcon();
            if (TextUtils.isEmpty(thumbnail)) {
              thumbnail = userInfo.getIcon();
            }
            Logger.debug(activity.getLogTag(activity), "loading head icon...");
            ImageLoader.getInstance().displayImage(thumbnail, activity.getAvatarView(activity), activity.getDisplayOptions(activity));
          }
          if (activity.getUpdateType(activity) == 14) {
            // Code "0" shows 男 and any other code shows 女; with no selected gender the text
            // defaults to 男.
            if (activity.getSelectedGender(activity) != null) {
              activity.getUserInfo(activity).setGender(activity.getSelectedGender(activity));
              activity.getGenderText(activity).setText(
                  activity.getSelectedGender(activity).equals("0") ? "男" : "女");
            } else {
              activity.getGenderText(activity).setText("男");
            }
          }
          if (activity.getUpdateType(activity) == 15) {
            activity.getAreaText(activity).setText(
                RegionXmlParser.formatArea(activity.getUserInfo(activity).getCountry(),
                    activity.getUserInfo(activity).getProvince(), activity.getUserInfo(activity).getCity()));
          }
          if (activity.getUpdateType(activity) == 12) {
            // A null or an empty signature both show 未填写.
            if (activity.getUserInfo(activity).getSign() != null) {
              if (activity.getUserInfo(activity).getSign().equals("")) {
                activity.getSignatureText(activity).setText("未填写");
              } else {
                activity.getSignatureText(activity).setText(activity.getUserInfo(activity).getSign());
              }
            } else {
              activity.getSignatureText(activity).setText("未填写");
            }
          }
          if (activity.getUpdateType(activity) == 13) {
            activity.getNicknameText(activity).setText(activity.getUserInfo(activity).getNickName());
          }
          Logger.info(activity.getLogTag(activity), "sync update userinfo success. code=" + respCode);
        }
      }
    } else {
      Logger.info(activity.getLogTag(activity), "sync update userinfo failed. code=" + respCode);
      if (activity.getProgressDialog(activity).isShowing()) activity.getProgressDialog(activity).dismiss();
      // Any other update type fails with only the log line and no message to the user.
      if (activity.getUpdateType(activity) == 14 || activity.getUpdateType(activity) == 11) {
        activity.showMessageText(activity, ErrorMessages.getMessage(respCode));
      }
    }
    // The flag is 1 when the activity's user has a non-empty city and 0 otherwise; for example, a
    // failed update for a user with city "C" still posts flag 1 along with the failure code.
    if (activity.getUserInfo(activity).getCity() != null && !activity.getUserInfo(activity).getCity().equals("")) {
      // 有城市发送city更新事件
      EventBus.getDefault().post(new CitySaveResultEvent(activity.getUserInfo(activity), activity.getUpdateType(activity), respCode, 1));
    } else {
      EventBus.getDefault().post(new CitySaveResultEvent(activity.getUserInfo(activity), activity.getUpdateType(activity), respCode, 0));
    }
  }
}
