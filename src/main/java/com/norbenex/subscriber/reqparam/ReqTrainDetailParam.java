/*
 * Holds one long train ID for a train detail request. It is keyed by trainId, not by the
 * trainRelationId that the abort, history and sync requests use.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class ReqTrainDetailParam extends MvpModel {
    private long trainId;

    public ReqTrainDetailParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getTrainId() {
        return trainId;
    }

    public void setTrainId(long trainId) {
        this.trainId = trainId;
    }
}
