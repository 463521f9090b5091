/*
 * Bundles one challenge's detail data with its ranking list in one Serializable object, whose two
 * parts are set and read separately.
 */
package com.norbenex.client.business.challenge.model;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 挑战详情
 */
public class ChallengeDetailModel implements Serializable {
    private ChallengeDespOfChallengeModel challenge;// 挑战基本信息
    /**
     * Each entry is a ChallengeRankModel; the list stays null until it is set.
     */
    private List<ChallengeRankModel> rankList;// 挑战排行列表

    public ChallengeDetailModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ChallengeDespOfChallengeModel getChallenge() {
        return challenge;
    }

    public void setChallenge(ChallengeDespOfChallengeModel challenge) {
        this.challenge = challenge;
    }

    public List<ChallengeRankModel> getRankList() {
        return rankList;
    }

    public void setRankList(List<ChallengeRankModel> rankList) {
        this.rankList = rankList;
    }
}
