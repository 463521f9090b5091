/*
 * Handles ShareSDK authorization results for StartActivity. An error is logged and shown as a
 * try-again toast. Completion passes the platform to checkUser. Cancellation removes the
 * platform's account and shows a cancelled toast.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.norbenex.client.StartActivity;

import java.util.HashMap;

public class ThirdPartyLoginListener implements PlatformActionListener {

  final StartActivity activity;

  public ThirdPartyLoginListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Platform platform, int i, Throwable throwable) {
    Logger.errorObject(StartActivity.tagOf(activity), throwable);
    StartActivity.showToastText(activity,"授权登录发生错误，请稍后再试试");
  }

  @Override
  public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
    // The action code and the result map are not used.
    StartActivity.checkUser(activity,platform);
  }

  @Override
  public void onCancel(Platform platform, int i) {
    platform.removeAccount();
    StartActivity.shortToast(activity,"取消授权登录");
  }
}
