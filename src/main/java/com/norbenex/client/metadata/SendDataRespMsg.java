package com.norbenex.client.metadata;

/**
 * 发送数据响应VO
 */
public class SendDataRespMsg extends RespMsg {

    public SendDataRespMsg(RqstMsg rqstMsg) {
        setDstAddress(rqstMsg.getDstAddress());
        setTag(rqstMsg.getTag());
        setRequestType(rqstMsg.getRqstType());
    }
}
