package com.norbenex.client.metadata;

/**
 * 发送数据请求VO
 */
public class SendDataRqstMsg extends RqstMsg {

    public SendDataRqstMsg(RqstMsg rqstMsg) {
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
}
