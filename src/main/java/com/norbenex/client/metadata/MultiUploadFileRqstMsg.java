/*
 * Multi-file upload request that copies eleven properties from a given request, including its file
 * and the multiple-file path.
 */
package com.norbenex.client.metadata;

/**
 * 多文件上传VO
 */
public class MultiUploadFileRqstMsg extends RqstMsg {

    /**
     * A null argument throws NullPointerException on the first getter call.
     */
    public MultiUploadFileRqstMsg(RqstMsg rqstMsg) {
        setRqstType(rqstMsg.getRqstType());
        setDstAddress(rqstMsg.getDstAddress());
        setTag(rqstMsg.getTag());
        setData(rqstMsg.getData());
        setTimeOut(rqstMsg.getTimeOut());
        setFile(rqstMsg.getFile());
        setMutilFilePath(rqstMsg.getMutilFilePath());
        setMsgType(rqstMsg.getMsgType());
        setVersion(rqstMsg.getVersion());
        setClientVersion(rqstMsg.getClientVersion());
        setPlatform(rqstMsg.getPlatform());
    }

}
