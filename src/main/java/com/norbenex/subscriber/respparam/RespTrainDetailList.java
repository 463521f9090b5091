/*
 * Wraps a list of TrainDetailInfo entries under the field trainList. getTrainList returns that
 * same reference, which is null until setTrainList is called, and the class adds no logic of its
 * own.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.business.train.model.TrainDetailInfo;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.util.List;

public class RespTrainDetailList extends MvpModel {

    private List<TrainDetailInfo> trainList;

    public RespTrainDetailList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<TrainDetailInfo> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<TrainDetailInfo> trainList) {
        this.trainList = trainList;
    }
}
