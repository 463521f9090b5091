/*
 * Response to a file download request that takes the request's destination address and tag and
 * records the resulting file name.
 */
package com.norbenex.client.metadata;

public class DownloadFileRespMsg extends RespMsg {
    private String mFileName;

    public DownloadFileRespMsg(RqstMsg rqstMsg) {
        setDstAddress(rqstMsg.getDstAddress());
        setTag(rqstMsg.getTag());
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }
}
