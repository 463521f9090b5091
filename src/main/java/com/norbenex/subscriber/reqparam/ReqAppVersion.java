/*
 * Holds the two values of an app version request, an int version and a package name, each set by
 * its own setter. It implements Serializable directly, so both fields go through default Java
 * serialization.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ReqAppVersion implements Serializable {
    /*版本号*/
    private int version;
    /*包名*/
    private String packageName;

    public ReqAppVersion() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getVersion() {
        return version;
    }

    /**
     * version is a primitive int, so it reads 0 until this setter runs.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
