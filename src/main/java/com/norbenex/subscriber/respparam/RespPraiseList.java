/*
 * Wraps the list of PraiseUserInfo entries. Like RespLbsUsers, it implements Serializable instead
 * of extending MvpModel, and the list stays null until set.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class RespPraiseList implements Serializable {
    /*点赞用户列表*/
    private List<PraiseUserInfo> postPraiseList;

    public RespPraiseList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<PraiseUserInfo> getPostPraiseList() {
        return postPraiseList;
    }

    public void setPostPraiseList(List<PraiseUserInfo> postPraiseList) {
        this.postPraiseList = postPraiseList;
    }
}
