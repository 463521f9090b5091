/*
 * Pairs device information with the authentication message for a login. Either part stays null
 * until its setter is called.
 */
package com.norbenex.client.metadata;

public class UserLogin {
    private ReqDeviceInfo devInfo;
    private ReqAuthMsg auth;

    public ReqDeviceInfo getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(ReqDeviceInfo devInfo) {
        this.devInfo = devInfo;
    }

    public ReqAuthMsg getAuth() {
        return auth;
    }

    public void setAuth(ReqAuthMsg auth) {
        this.auth = auth;
    }
}
