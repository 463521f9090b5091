/*
 * Carries a single long update time for a brand request; it reads 0 until setUpdateTime is called,
 * and the class holds no other state.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class ReqBrandParam extends MvpModel {
    /**
     * 更新的时间
     */
    private long updateTime;

    public ReqBrandParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
