package com.norbenex.client.metadata;

/**
 * 响应消息: 返回码、原因和服务端返回的数据(body)
 */
public class RespMsg {

    private String mDstAddress;
    private int mTag;
    private String mRequestType;
    private int mRespCode;
    private String mReason;
    private String mStrData;

    public String getDstAddress() {
        return mDstAddress;
    }

    public void setDstAddress(String dstAddress) {
        mDstAddress = dstAddress;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    public String getRequestType() {
        return mRequestType;
    }

    public void setRequestType(String requestType) {
        mRequestType = requestType;
    }

    public int getRespCode() {
        return mRespCode;
    }

    public void setRespCode(int respCode) {
        mRespCode = respCode;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public String getStrData() {
        return mStrData;
    }

    public void setStrData(String strData) {
        mStrData = strData;
    }

    @Override
    public String toString() {
        return "RespMsg[type=" + mRequestType + ", tag=" + mTag + ", code=" + mRespCode + ", reason=" + mReason + "]";
    }
}
