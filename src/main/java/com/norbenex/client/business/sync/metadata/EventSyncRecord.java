/*
 * Carries the outcome of one sync run as an event. syncResult is true on success and false on
 * failure, set in the constructor, and is a public, non-final field.
 */
package com.norbenex.client.business.sync.metadata;

import com.dodola.rocoo.Hack;

/**
 * @Description : 同步内核的事件
 */
public class EventSyncRecord {
    public boolean syncResult;

    /**
     * @param syncResult true-同步成功, false-同步失败
     */
    public EventSyncRecord(boolean syncResult) {
        this.syncResult = syncResult;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
