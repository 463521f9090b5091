/*
 * Acts on the result code of a third-party registration on the supplementary registration screen.
 * Code 0 shows a logging-in progress message and logs in through UserManager with a UserInfo that
 * carries only the account type and auth id from the activity's relation request. Any other code
 * closes the progress and shows a message.
 */
package unnamed;

import com.norbenex.client.business.settings.login.SupplyRegisterActivity;
import com.norbenex.client.metadata.UserInfo;

public class SupplyRegisterResultRunnable implements Runnable {

    final SupplyRegisterActivity.ThirdPartyRegisterCallback outer;
    final int code;

    public SupplyRegisterResultRunnable(SupplyRegisterActivity.ThirdPartyRegisterCallback callback, int code) {
        this.outer = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            SupplyRegisterActivity.showProgress(outer.activity, "正在登录,请稍等...");
            UserInfo userInfo = new UserInfo();
            userInfo.setAccountType(SupplyRegisterActivity.getRelationMsg(outer.activity).getAuth().getAccountType());
            userInfo.setAuthId(SupplyRegisterActivity.getRelationMsg(outer.activity).getAuth().getAuthId());
            UserManager.peekInstance().login(userInfo);
        } else if (code == 4098) {
            SupplyRegisterActivity.dismissProgress(outer.activity);
            SupplyRegisterActivity.showToast(outer.activity, "用户已经注册!");
        } else {
            SupplyRegisterActivity.dismissProgress(outer.activity);
            SupplyRegisterActivity.showMessage(outer.activity, "注册失败!");
        }
    }
}
