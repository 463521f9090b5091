/*
 * Response to a file upload that carries the stored file name. The constructor copies the
 * destination address and tag from the request, so the response holds the same values as the
 * request it answers.
 */
package com.norbenex.client.metadata;

/**
 * <p/>
 * <b> 上传文件响应消息</b>
 * <p/>
 */
public class UploadFileRespMsg extends RespMsg {
    private String mFileName;

    /**
     * rqstMsg must not be null, since its getters are called directly.
     */
    public UploadFileRespMsg(RqstMsg rqstMsg) {
        setDstAddress(rqstMsg.getDstAddress());
        setTag(rqstMsg.getTag());
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }
}
