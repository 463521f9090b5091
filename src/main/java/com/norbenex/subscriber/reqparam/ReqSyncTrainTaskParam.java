/*
 * Request values for syncing train tasks: a sync version, a page size and a train relation ID. It
 * extends MvpModel directly rather than ReqBasePage, so its page size is an int of its own and it
 * has no since ID.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class ReqSyncTrainTaskParam extends MvpModel {
    private long syncVerison;
    /**
     * 返回数据的条数
     */
    private int pageSize;
    private long trainRelationId;

    public ReqSyncTrainTaskParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getSyncVerison() {
        return syncVerison;
    }

    public void setSyncVerison(long syncVerison) {
        this.syncVerison = syncVerison;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTrainRelationId() {
        return trainRelationId;
    }

    /**
     * trainRelationId is a long that reads 0 until this setter runs.
     */
    public void setTrainRelationId(long trainRelationId) {
        this.trainRelationId = trainRelationId;
    }
}
