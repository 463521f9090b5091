/*
 * Wraps the list of LbsUserInfo entries. It implements Serializable directly instead of extending
 * MvpModel, and the list is null until setUserList runs.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class RespLbsUsers implements Serializable {

    /*用户信息 LBS用户信息*/
    private List<LbsUserInfo> userList;

    public RespLbsUsers() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<LbsUserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<LbsUserInfo> userList) {
        this.userList = userList;
    }
}
