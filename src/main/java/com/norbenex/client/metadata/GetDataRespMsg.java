/*
 * Response that holds a data request's reply as one string, taking the destination address and tag
 * from the request it answers.
 */
package com.norbenex.client.metadata;

public class GetDataRespMsg extends RespMsg {

    private String mResponseData;

    public GetDataRespMsg(RqstMsg rqstMsg) {
        setDstAddress(rqstMsg.getDstAddress());
        setTag(rqstMsg.getTag());
    }

    public String getResponseData() {
        return mResponseData;
    }

    public void setResponseData(String responseData) {
        this.mResponseData = responseData;
    }

}
