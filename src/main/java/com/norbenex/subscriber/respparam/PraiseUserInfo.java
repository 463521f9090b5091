/*
 * Describes one user in a praise list: a long ID, an int user ID, a nickname, large and thumbnail
 * icon addresses, and the praise time. RespPraiseList holds a list of these.
 */
package com.norbenex.subscriber.respparam;

import com.dodola.rocoo.Hack;
import com.norbenex.client.domain.mvpframelib.frame.MvpModel;

/**
 * 点赞用户信息
 */
public class PraiseUserInfo extends MvpModel {
    /**
     * id is a long with no comment of its own and is separate from userId; its accessors come
     * after the icon accessors.
     */
    private long id;
    /*用户id*/
    private int userId;
    /*昵称*/
    private String nickName;
    /*大头像*/
    private String icon;
    /*缩略头像*/
    private String thumbIcon;
    /*点赞时间*/
    private long praiseTime;

    public PraiseUserInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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
     * icon and thumbIcon are separate Strings, and each stays null until its own setter runs.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getThumbIcon() {
        return thumbIcon;
    }

    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }

    /**
     * praiseTime is a long that reads 0 until set; the class fixes no unit for it.
     */
    public long getPraiseTime() {
        return praiseTime;
    }

    public void setPraiseTime(long praiseTime) {
        this.praiseTime = praiseTime;
    }
}
