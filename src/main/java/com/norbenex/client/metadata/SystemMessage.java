/*
 * Holds one system message: its local and server ids, the sender's display data, title and text, a
 * type and category, read and sent flags, a web address and a relation id. The category comes from
 * the stored value when one is set, and is otherwise derived from the type by convertCategory.
 * Identity for equals and hashCode rests only on mSysMsgId, so two objects with different mId
 * values but the same mSysMsgId count as equal. clone builds a fresh object holding every field's
 * value.
 */
package com.norbenex.client.metadata;

import android.text.TextUtils;

public class SystemMessage {

    private long mId;
    private long mSysMsgId;
    private int mUserId;
    private int mSentStatus;

    private String mNickName;
    private String mIcon;
    private String mTitle;
    private String mContent;
    private String mTime;
    private String mType;
    private String mCategory;
    private String mHxUsername;
    private String mHxMsgId;

    /**
     * A newly built message counts as read until setUnread(true) is called.
     */
    private boolean mUnread = false;
    private long mRelationId;

    /**
     * Maps the four push types onto two categories and passes any other type through unchanged.
     * For example, "pushPostPraise" gives "msg_post" and "pushAddFriend" gives "msg_validate",
     * while any other string, or null, is returned as it stands.
     */
    public String convertCategory() {
        String category = mType;
        //4种情况：评论、点赞、加好友请求、加好友交互
        if("pushPostComment".equals(mType) || "pushPostPraise".equals(mType)){
            category = "msg_post";//广场
        }else if("pushAddFriend".equals(mType) || "pushFriendInvitation".equals(mType)){
            category = "msg_validate";//验证
        }
        return category;
    }

    /** 系统消息附带的网页地址 */
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public long getRelationId() {
        return mRelationId;
    }

    public void setRelationId(long mRelationId) {
        this.mRelationId = mRelationId;
    }

    public String getCategory() {
        // A null or empty stored category counts as unset, so a message with only mType
        // "pushPostComment" reports "msg_post".
        return !TextUtils.isEmpty(mCategory)?mCategory:convertCategory();
    }

    public int getSentStatus() {
        return mSentStatus;
    }

    public void setSentStatus(int mSentStatus) {
        this.mSentStatus = mSentStatus;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public long getSysMsgId() {
        return mSysMsgId;
    }

    public void setSysMsgId(long msgId) {
        mSysMsgId = msgId;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public void setUnread(boolean unread) {
        this.mUnread = unread;
    }

    public String getHxMsgId() {
        return mHxMsgId;
    }

    public void setHxMsgId(String hxMsgId) {
        mHxMsgId = hxMsgId;
    }

    public String getHxUsername() {
        return mHxUsername;
    }

    public void setHxUsername(String hxUsername) {
        this.mHxUsername = hxUsername;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public SystemMessage clone() {
        // Every field is a primitive or a String, so the copy holds no mutable state in common
        // with this message.
        SystemMessage newSystemMsg = new SystemMessage();

        newSystemMsg.setContent(mContent);
        newSystemMsg.setIcon(mIcon);
        newSystemMsg.setId(mId);
        newSystemMsg.setNickName(mNickName);
        newSystemMsg.setTime(mTime);
        newSystemMsg.setTitle(mTitle);
        newSystemMsg.setType(mType);
        newSystemMsg.setCategory(mCategory);

        newSystemMsg.setUserId(mUserId);
        newSystemMsg.setSysMsgId(mSysMsgId);
        newSystemMsg.setHxMsgId(mHxMsgId);
        newSystemMsg.setHxUsername(mHxUsername);

        newSystemMsg.setSentStatus(mSentStatus);
        newSystemMsg.setUnread(mUnread);
        newSystemMsg.setUrl(mUrl);
        newSystemMsg.setRelationId(mRelationId);

        return newSystemMsg;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, the same formula
        // Long.hashCode uses. For example, an id of 0x100000002 gives 1 ^ 2 = 3. It reads only
        // mSysMsgId, matching equals, so equal messages always share a hash code.
        return (int) (mSysMsgId ^ (mSysMsgId >>> 32));
    }

    // 基于id来判断是否为相同对象
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        // An exact class match is required, so an instance of a subclass never equals a plain
        // SystemMessage, even when the ids match.
        if (getClass() != other.getClass()) {
            return false;
        }

        if (this.mSysMsgId == ((SystemMessage) other).mSysMsgId) {
            return true;
        }

        return false;
    }
}
