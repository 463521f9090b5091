/*
 * Holds a single long trainRelationId for a sync status request; it reads 0 until
 * setTrainRelationId runs, and the class has no other state.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class ReqTrainSyncStatue extends MvpModel {
    private long trainRelationId;

    public ReqTrainSyncStatue() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getTrainRelationId() {
        return trainRelationId;
    }

    public void setTrainRelationId(long trainRelationId) {
        this.trainRelationId = trainRelationId;
    }
}
