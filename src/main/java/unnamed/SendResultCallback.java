/*
 * Logs responses with a nonzero code for both upload types; null responses and code 0 are ignored,
 * and the method always returns 0.
 */
package unnamed;

import com.norbenex.client.metadata.RespMsg;

/**
 * 位置上报结果回调
 */
class SendResultCallback implements ResponseCallback {

    final AutoLocationManager owner;

    SendResultCallback(AutoLocationManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int onResponse(RespMsg respMsg) {
        if (respMsg != null && respMsg.getRespCode() != 0) {
            Logger.error("AutoLocation", "send failed. code=" + respMsg.getRespCode());
        }
        return 0;
    }
}
