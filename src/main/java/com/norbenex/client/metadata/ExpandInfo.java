package com.norbenex.client.metadata;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * Serializable link to a club, a live flag and an activity. All fields read 0 until set, and
 * isLive is a raw int.
 */
public class ExpandInfo implements Serializable {

    private long clubId;// 骑行俱乐部

    private int isLive;// 骑行直播

    private long trainRelationId;// 活动ID ，骑行活动

    /**
     * 构造函数
     * 
     */
    public ExpandInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @return the clubId
     */
    public long getClubId() {
        return clubId;
    }

    /**
     * @param clubId
     *            the clubId to set
     */
    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    /**
     * @return the isLive
     */
    public int getIsLive() {
        return isLive;
    }

    /**
     * @param isLive
     *            the isLive to set
     */
    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    /**
     * @return the trainRelationId
     */
    public long getTrainRelationId() {
        return trainRelationId;
    }

    /**
     * @param trainRelationId
     *            the trainRelationId to set
     */
    public void setTrainRelationId(long trainRelationId) {
        this.trainRelationId = trainRelationId;
    }

}
