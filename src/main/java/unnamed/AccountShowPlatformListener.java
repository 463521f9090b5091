/*
 * Receives the outcome of a third-party platform authorization started from the account screen. On
 * success it reads the platform's stored user data into an auth request and a user profile, then
 * hands both to AccountApi.addRelation to link that platform account. Errors and cancellation only
 * tell the user what happened.
 */
package unnamed;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.norbenex.client.business.settings.personal.AccountShowActivity;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.UserInfo;

import java.util.HashMap;

public class AccountShowPlatformListener implements PlatformActionListener {

    final AccountShowActivity activity;

    public AccountShowPlatformListener(AccountShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Platform platform, int arg1, Throwable error) {
        Logger.errorObject(AccountShowActivity.getTag(activity), error);
        // A missing WeChat client gets a short toast asking the user to install it; every other
        // error is logged above and shows the generic authorization-failed message.
        if (error instanceof WechatClientNotExistException) {
            AccountShowActivity.showToast(activity, "你还没有安装微信客户端,请先安装!");
        } else {
            AccountShowActivity.showMessage(activity, "授权登录发生错误，请稍后再试试");
        }
    }

    @Override
    public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
        ReqRelationMsg reqRelationMsg = new ReqRelationMsg();
        PlatformDb platformDb = platform.getDb();
        ReqAuthMsg reqAuthMsg = new ReqAuthMsg();
        reqAuthMsg.setAuthId(platformDb.getUserId());
        reqAuthMsg.setAccountType(AccountShowActivity.getPlatformType(activity, platform.getName()));
        reqRelationMsg.setAuth(reqAuthMsg);
        UserInfo userInfo = new UserInfo();
        String gender = platformDb.getUserGender();
        // Gender defaults to "0" and becomes "1" only when the platform reports exactly "w"; any
        // other value, including null (TextUtils.equals accepts null), stays "0".
        userInfo.setGender("0");
        if (TextUtils.equals(gender, "w")) {
            userInfo.setGender("1");
        }
        userInfo.setIcon(platformDb.getUserIcon());
        userInfo.setNickName(platformDb.getUserName());
        reqRelationMsg.setUser(userInfo);
        AccountApi.addRelation(activity, reqAuthMsg, null, userInfo);
    }

    @Override
    public void onCancel(Platform platform, int arg1) {
        AccountShowActivity.showNotice(activity, "取消授权登录");
    }
}
