package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码的验证码：下发(lostPasswdQueryVerifyCode)和校验(lostPasswdCheckVerifyCode)
 */
public class VerifyCodeService {

    public static void sendCode(Context context, String phone, AccountApi.Callback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", phone);
        send(context, "lostPasswdQueryVerifyCode", map, callback);
    }

    public static void checkCode(Context context, String phone, String verifyCode, AccountApi.Callback callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", phone);
        map.put("verifyCode", verifyCode);
        send(context, "lostPasswdCheckVerifyCode", map, callback);
    }

    private static void send(Context context, String rqstType, Map<String, String> map, AccountApi.Callback callback) {
        RqstMsg rqst = new RqstMsg();
        rqst.setRqstType(rqstType);
        rqst.setTag(DataHelperImpl.nextRequestId());
        rqst.setDstAddress(context.getResources().getString(R.string.server_url));
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(new AccountApi.CodeHandler(callback));
        rqst.setData(rqst.toServiceString(map));
        sender.send(rqst);
    }
}
