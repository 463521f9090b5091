/*
 * Serializable holder that pairs an APK version record with a plugins version record. Both start
 * null and are set and read only through their accessors.
 */
package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class AppVersionInfo implements Serializable{
    private ApkVersionInfo app;

    private PluginsVerInfo plug;

    public AppVersionInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ApkVersionInfo getApp() {
        return app;
    }

    public void setApp(ApkVersionInfo app) {
        this.app = app;
    }

    public PluginsVerInfo getPlug() {
        return plug;
    }

    public void setPlug(PluginsVerInfo plug) {
        this.plug = plug;
    }
}
