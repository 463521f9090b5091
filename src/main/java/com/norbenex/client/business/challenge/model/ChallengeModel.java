package com.norbenex.client.business.challenge.model;

import com.dodola.rocoo.Hack;

/**
 * 挑战列表项
 */
public class ChallengeModel extends ChallengeBaseModel {
    private long challengeId;// 挑战ID
    private String challengeTitle;// 挑战名称
    private int challengeType;// 挑战类型
    private int joinCount;// 加入人数

    public ChallengeModel() {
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

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}
