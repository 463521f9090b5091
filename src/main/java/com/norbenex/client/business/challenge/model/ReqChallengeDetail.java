/*
 * Request parameters for one challenge's details, carrying only the challenge id as a public
 * field.
 */
package com.norbenex.client.business.challenge.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 挑战详情请求参数
 */
public class ReqChallengeDetail implements Serializable{
    /**请求参数**/
    public long challengeId;//挑战ID

    public ReqChallengeDetail() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
