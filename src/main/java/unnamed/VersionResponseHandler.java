/*
 * Forwards each network response to its VersionManager's onVersionResponse and always returns 0 to
 * the sender.
 */
package unnamed;

import com.norbenex.client.metadata.RespMsg;

class VersionResponseHandler implements ResponseCallback {

    final VersionManager manager;

    VersionResponseHandler(VersionManager manager) {
        this.manager = manager;
    }

    @Override
    public int onResponse(RespMsg respMsg) {
        manager.onVersionResponse(respMsg);
        return 0;
    }

}
