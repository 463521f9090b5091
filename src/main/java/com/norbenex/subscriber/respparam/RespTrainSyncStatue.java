/*
 * Carries a single long syncVersion that reads 0 until setSyncVersion is called; the class holds
 * nothing else.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class RespTrainSyncStatue extends MvpModel {
    private long syncVersion;

    public RespTrainSyncStatue() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getSyncVersion() {
        return syncVersion;
    }

    public void setSyncVersion(long syncVersion) {
        this.syncVersion = syncVersion;
    }
}
