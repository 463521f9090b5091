/*
 * Serializable holder that pairs two OriginalRecordData values, one in app and one in stopwatch.
 * Both start null and are set and read only through their accessors, and nothing links the two
 * values.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class OriginalData implements Serializable{
    private OriginalRecordData app;

    private OriginalRecordData stopwatch;

    public OriginalData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public OriginalRecordData getApp() {
        return app;
    }

    public void setApp(OriginalRecordData app) {
        this.app = app;
    }

    public OriginalRecordData getStopwatch() {
        return stopwatch;
    }

    public void setStopwatch(OriginalRecordData stopwatch) {
        this.stopwatch = stopwatch;
    }
}
