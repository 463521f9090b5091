/*
 * Login request built from an existing request via SendDataRqstMsg.
 */
package com.norbenex.client.metadata;

/**
 * 登录请求VO
 */
public class LoginRqstMsg extends SendDataRqstMsg {

    public LoginRqstMsg( RqstMsg rqstMsg) {
        super(rqstMsg);
    }
}
