/*
 * Holds two longs, a data ID and a version, both 0 until set. RespCyclingRecord also carries a
 * dataId but names its version field syncVersion.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class RespTrainTask extends MvpModel {
    private long dataId;

    private long version;

    public RespTrainTask() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
