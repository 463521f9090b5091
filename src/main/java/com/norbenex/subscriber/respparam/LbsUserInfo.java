/*
 * Describes one nearby user in an LBS result: a record ID, user ID, nickname, thumbnail icon
 * address, distance, gender and total distance. RespLbsUsers holds a list of these, and each field
 * is filled through its own setter.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

public class LbsUserInfo extends MvpModel {
    /**
     * LBS用户信息ID
     */
    private long id;

    /**
     * 用户id
     */
    private int userId;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 缩略头像ICON地址
     */
    private String thumbIcon;

    /**
     * 距离
     */
    private double distance;
    /**
     * 性别
     */
    private int gender;

    /**
     * 总里程
     */
    private float totalDistance;

    public LbsUserInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * getId returns the long LBS record ID, which is kept apart from the int userId.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * distance is a double, while totalDistance is a float, so the two values are kept at
     * different precision.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * gender is a bare int; the class defines no constants for its values.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * thumbIcon is a String that stays null until setThumbIcon runs; the class does not check its
     * content.
     */
    public String getThumbIcon() {
        return thumbIcon;
    }

    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }
}
