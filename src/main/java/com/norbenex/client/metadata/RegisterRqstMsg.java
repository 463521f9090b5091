/*
 * Registration request built from an existing request via SendDataRqstMsg, adding a File that
 * holds the avatar.
 */
package com.norbenex.client.metadata;

import java.io.File;

/**
 * 注册请求VO
 */
public class RegisterRqstMsg extends SendDataRqstMsg {
    private File mIcon;// 头像

    public RegisterRqstMsg(RqstMsg rqstMsg) {
        super(rqstMsg);
    }

    public File getIcon() {
        return mIcon;
    }

    public void setIcon(File icon) {
        this.mIcon = icon;
    }
}
