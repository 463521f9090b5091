/*
 * Wraps a list of TrainInfo entries. The getter returns the stored reference itself, so the list
 * is null until setTrainList runs, and edits made through it change this object.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.business.train.model.TrainInfo;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.util.List;

public class RespTrainList extends MvpModel {
    private List<TrainInfo> trainList;

    public RespTrainList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<TrainInfo> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<TrainInfo> trainList) {
        this.trainList = trainList;
    }
}
