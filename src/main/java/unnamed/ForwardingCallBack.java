/*
 * Wraps an optional EMCallBack for ImManager2 and passes success and progress events on to it only
 * when one was supplied, so callers may pass null.
 */
package unnamed;

import com.easemob.EMCallBack;

class ForwardingCallBack implements EMCallBack {
    final ImManager2 chat;
    final EMCallBack callback;

    ForwardingCallBack(ImManager2 chat, EMCallBack callback) {
        this.chat = chat;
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
