/*
 * Upload request built by copying the fields of an existing RqstMsg into a new object, plus a flag
 * saying whether the payload is zipped.
 */
package com.norbenex.client.metadata;

/**
 * <p/>
 * <b> 上传文件请求消息</b>
 * <p/>
 */

public class UploadFileRqstMsg extends RqstMsg {

    private boolean mIsZip;

    /**
     * The zip flag always starts false; callers must call setZip afterwards to mark a zipped
     * payload. A null rqstMsg throws NullPointerException on the first getter call.
     */
    public UploadFileRqstMsg(RqstMsg rqstMsg) {
        mIsZip = false;
        setRqstType(rqstMsg.getRqstType());
        setDstAddress(rqstMsg.getDstAddress());
        setTag(rqstMsg.getTag());
        setData(rqstMsg.getData());
        setTimeOut(rqstMsg.getTimeOut());
        setFile(rqstMsg.getFile());
        setMsgType(rqstMsg.getMsgType());
        setVersion(rqstMsg.getVersion());
        setClientVersion(rqstMsg.getClientVersion());
        setPlatform(rqstMsg.getPlatform());
    }

    public boolean isZip() {
        return mIsZip;
    }

    public void setZip(boolean isZip) {
        this.mIsZip = isZip;
    }
}
