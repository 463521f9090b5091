/*
 * Wraps a list of TrainHistoryItemInfo entries. Its field and accessors share the trainList name
 * with RespTrainDetailList and RespTrainList, but the element type differs, and the list stays
 * null until set.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.business.train.model.TrainHistoryItemInfo;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.util.List;

public class RespTrainHistoryList extends MvpModel {

    private List<TrainHistoryItemInfo> trainList;

    public RespTrainHistoryList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<TrainHistoryItemInfo> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<TrainHistoryItemInfo> trainList) {
        this.trainList = trainList;
    }
}
