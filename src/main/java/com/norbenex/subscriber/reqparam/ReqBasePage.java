/*
 * Paging values shared through inheritance by ReqLbsUserParam and ReqPariseListParam, which add
 * their own fields on top of the since ID and page size kept here.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/**
 * 基类页面的参数
 */
public class ReqBasePage extends MvpModel {
    /**
     * 纪录分页的基准记录ID
     */
    private long sinceId;
    /**
     * 页面大小
     */
    private long pageSize;

    public ReqBasePage() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getSinceId() {
        return sinceId;
    }

    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
    }

    public long getPageSize() {
        return pageSize;
    }

    /**
     * pageSize is a long here, while ReqSyncTrainTaskParam keeps its own int pageSize and has no
     * since ID.
     */
    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }
}
