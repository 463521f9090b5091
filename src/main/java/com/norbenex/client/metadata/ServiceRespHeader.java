package com.norbenex.client.metadata;

/**
 * 服务端响应报文头 (service.head)
 */
public class ServiceRespHeader {

    private int returnCode;
    private String returnMsg;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void copy(ServiceRespHeader other) {
        if (other != null) {
            returnCode = other.returnCode;
            returnMsg = other.returnMsg;
        }
    }
}
