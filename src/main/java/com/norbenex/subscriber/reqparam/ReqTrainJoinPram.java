/*
 * Values for joining a train: the train ID, a start time and a prompt type. All three are
 * primitives that read 0 until set.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class ReqTrainJoinPram extends MvpModel {
    private long trainId;

    private long startTime;
    //练习提醒
    private int promptType;

    public ReqTrainJoinPram() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * trainId here is the same key that ReqTrainDetailParam takes, while RespTrainJoined holds a
     * trainRelationId instead.
     */
    public long getTrainId() {
        return trainId;
    }

    public void setTrainId(long trainId) {
        this.trainId = trainId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getPromptType() {
        return promptType;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }
}
