/*
 * UI-side follow-up to a platform result. It first hides the progress indicator and then routes by
 * result code: 0 or 4097 go to supplyRegister, 4098 goes to loginRegisteredUser, and any other
 * code shows the text that ErrorMessages maps it to.
 */
package unnamed;

import cn.sharesdk.framework.Platform;

import com.norbenex.client.StartActivity;

public class PlatformShareTask implements Runnable {
    final StartActivity activity;
    final int resultCode;
    final Platform platform;

    public PlatformShareTask(StartActivity startactivity, int i, Platform platform1) {
        activity = startactivity;
        resultCode = i;
        platform = platform1;
    }

    public void run() {
        StartActivity.hideProgress(activity);
        if (resultCode == 4097 || resultCode == 0)
            StartActivity.supplyRegister(activity, platform);
        else if (resultCode == 4098)
            StartActivity.loginRegisteredUser(activity, platform);
        else
            StartActivity.showToastMessage(activity, ErrorMessages.getMessage(resultCode));
    }
}
