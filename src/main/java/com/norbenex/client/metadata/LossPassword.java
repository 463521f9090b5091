package com.norbenex.client.metadata;

import java.io.Serializable;

/**
 * 找回密码请求(lostPasswd)：账号和新密码
 */
public class LossPassword implements Serializable {

    private String account;
    private String passwd;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
