/*
 * Adds what a challenge's detail page shows to the shared challenge state: the background image
 * address, description, type, money amount, rule text and title. fastjson fills challengeDesp from
 * the JSON key progressDescription and challengeRule from ChallengeContent, so renaming these two
 * fields leaves the JSON mapping as it is; the other keys follow the field names.
 */
package com.norbenex.client.business.challenge.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;

/**
 * 挑战详情model
 */
public class ChallengeDespOfChallengeModel extends ChallengeBaseModel {
    private String backgroundUrl;// 挑战背景地址
    /**
     * The annotation, not the field name, decides which JSON key fills this field.
     */
    @JSONField(name = "progressDescription")
    private String challengeDesp;// 挑战描述
    /**
     * Type code as an int.
     */
    private int challengeType;// 挑战类型
    private float money;// 金额
    @JSONField(name = "ChallengeContent")
    private String challengeRule;// 挑战内容(挑战规则)
    private String challengeTitle;// 挑战名称

    public ChallengeDespOfChallengeModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getChallengeRule() {
        return challengeRule;
    }

    public void setChallengeRule(String challengeRule) {
        this.challengeRule = challengeRule;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getChallengeDesp() {
        return challengeDesp;
    }

    public void setChallengeDesp(String challengeDesp) {
        this.challengeDesp = challengeDesp;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }
}
