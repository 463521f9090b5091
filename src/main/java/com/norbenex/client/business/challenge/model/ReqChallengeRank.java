/*
 * Request parameters for a challenge's ranking, extending ReqBasePage with the id of the challenge
 * whose joiners are ranked, read and written through a getter and setter.
 */
package com.norbenex.client.business.challenge.model;

import com.dodola.rocoo.Hack;
import com.norbenex.subscriber.reqparam.ReqBasePage;

/**
 * 挑战加入者排行参数
 */
public class ReqChallengeRank extends ReqBasePage{
    /**请求参数**/
    private long challengeId;//挑战ID

    public ReqChallengeRank() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }
}
