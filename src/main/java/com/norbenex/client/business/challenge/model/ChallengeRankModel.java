/*
 * One row of a challenge ranking: the fields inherited from RankingResult plus the user's progress
 * in this challenge.
 */
package com.norbenex.client.business.challenge.model;

import com.dodola.rocoo.Hack;
import com.norbenex.client.business.ranking.metadata.RankingResult;

/**
 * 挑战排行榜项
 */
public class ChallengeRankModel extends RankingResult {
    /**
     * buildMyRankModel in the ranking screen sets this to 0 for the row it builds.
     */
    private float current;// 挑战进度

    public ChallengeRankModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public float getCurrent() {
        return current;
    }

    public void setCurrent(float current) {
        this.current = current;
    }
}
