package com.norbenex.client.metadata;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;

import java.util.Map;

/**
 * 请求消息: 请求类型、目标地址、标识和要发送的数据
 */
public class RqstMsg {

    private String mRqstType;
    private String mDstAddress;
    private int mTag;
    private String mData;
    private int mTimeOut;
    private String mFile;
    private Map<String, String> mMutilFilePath;
    private int mMsgType;
    private String mVersion;
    private String mClientVersion;
    private int mPlatform;

    public RqstMsg() {
        // 未指定地址的请求发往服务器地址
        if (LeqiApplication.appContext != null) {
            mDstAddress = LeqiApplication.appContext.getString(R.string.server_url);
        }
    }

    public boolean isValidRqst() {
        return mRqstType != null && mRqstType.length() > 0 && mDstAddress != null && mDstAddress.length() > 0;
    }

    /**
     * 将业务对象包装成服务端读取的报文: {"service":{"head":{...},"body":obj}}
     */
    public String toServiceString(Object obj) {
        JSONObject head = new JSONObject(true);
        head.put("rqstType", mRqstType);
        head.put("version", mVersion);
        head.put("clientVersion", mClientVersion);
        head.put("msgType", mMsgType);
        head.put("platform", mPlatform);
        JSONObject service = new JSONObject(true);
        service.put("head", head);
        service.put("body", obj);
        JSONObject root = new JSONObject(true);
        root.put("service", service);
        return JSON.toJSONString(root, SerializerFeature.DisableCircularReferenceDetect);
    }

    public String getRqstType() {
        return mRqstType;
    }

    public void setRqstType(String rqstType) {
        mRqstType = rqstType;
    }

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

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }

    public int getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(int timeOut) {
        mTimeOut = timeOut;
    }

    public String getFile() {
        return mFile;
    }

    public void setFile(String file) {
        mFile = file;
    }

    public Map<String, String> getMutilFilePath() {
        return mMutilFilePath;
    }

    public void setMutilFilePath(Map<String, String> mutilFilePath) {
        mMutilFilePath = mutilFilePath;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public void setPlatform(int platform) {
        mPlatform = platform;
    }

    @Override
    public String toString() {
        return "RqstMsg[type=" + mRqstType + ", tag=" + mTag + ", dst=" + mDstAddress + "]";
    }
}
