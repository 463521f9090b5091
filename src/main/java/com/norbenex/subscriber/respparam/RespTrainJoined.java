/*
 * Carries back a single long trainRelationId. This is the same field that ReqTrainAbortParam,
 * ReqTrainHistoryDetail, ReqTrainSyncStatue and ReqTrainTaskInfo take, and it reads 0 until set.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class RespTrainJoined extends MvpModel {
    /*关联ID*/
    private long trainRelationId;

    public RespTrainJoined() {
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
