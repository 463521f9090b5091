/*
 * Wraps the list of TrainSyncTaskInfo entries for a train task sync. The getter hands back the
 * stored list reference, which is null until setPlanList runs.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.business.train.model.TrainSyncTaskInfo;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

import java.util.List;

public class RespSyncTrainTask extends MvpModel {

    private List<TrainSyncTaskInfo> planList;

    public RespSyncTrainTask() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<TrainSyncTaskInfo> getPlanList() {
        return planList;
    }

    public void setPlanList(List<TrainSyncTaskInfo> planList) {
        this.planList = planList;
    }
}
