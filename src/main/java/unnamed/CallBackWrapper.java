/*
 * Adapts a caller's EMCallBack for login: success and progress calls pass through to the wrapped
 * callback only when one was given, so a null callback is allowed.
 */
package unnamed;

import com.easemob.EMCallBack;

class CallBackWrapper implements EMCallBack {
    final ChatSdkHelper helper;
    final EMCallBack callback;

    CallBackWrapper(ChatSdkHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onProgress(int i, String s) {
        if (callback != null) {
            callback.onProgress(i, s);
        }
    }
}
